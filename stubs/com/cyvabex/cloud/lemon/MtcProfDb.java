package com.cyvabex.cloud.lemon;

import java.io.File;
import java.util.Properties;

// Stand-in for the video SDK's engine profile database: extra parameters kept in the open profile.
public class MtcProfDb implements MtcConstants {

    public static String Mtc_ProfDbGetExtParm(String name) {
        File dir = MtcCli.profile();
        return dir == null ? null : MtcCli.load(new File(dir, "ext.properties")).getProperty(name);
    }

    public static int Mtc_ProfDbSetExtParm(String name, String value) {
        File dir = MtcCli.profile();
        if (dir == null) {
            return ZFAILED;
        }
        File file = new File(dir, "ext.properties");
        Properties p = MtcCli.load(file);
        p.setProperty(name, value);
        return MtcCli.save(p, file) ? ZOK : ZFAILED;
    }
}
