package com.cyvabex.cloud.lemon;

// Stand-in for the video SDK's engine (com.cyvabex.cloud.lemon): the class the result codes are read from.
public class Mtc implements MtcConstants {
}
