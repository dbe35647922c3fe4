package com.cyvabex.cloud.lemon;

import java.io.File;
import java.util.Properties;

// Stand-in for the video SDK's engine profile: saves the account provision in the open profile.
public class MtcProf implements MtcConstants {

    public static int Mtc_ProfSaveProvision() {
        File dir = MtcCli.profile();
        if (dir == null) {
            return ZFAILED;
        }
        Properties p = new Properties();
        p.setProperty("user", String.valueOf(MtcUeDb.Mtc_UeDbGetUserName()));
        p.setProperty("network", String.valueOf(MtcUeDb.sNetwork));
        p.setProperty("idType", String.valueOf(MtcUeDb.sIdType));
        return MtcCli.save(p, new File(dir, "provision.properties")) ? ZOK : ZFAILED;
    }
}
