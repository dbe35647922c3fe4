package com.cyvabex.cloud.lemon;

// Stand-in for the video SDK's engine (com.cyvabex.cloud.lemon): constant interface the wrapper
// implements; it reads none of its constants unqualified, so none are written.
public interface MtcCliConstants {
}
