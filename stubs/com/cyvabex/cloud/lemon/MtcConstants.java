package com.cyvabex.cloud.lemon;

// Stand-in for the video SDK's engine (com.cyvabex.cloud.lemon): its common result codes.
public interface MtcConstants {

    int ZOK = 0;
    int ZFAILED = 1;
    int INVALIDID = -1;
}
