/*
 * Declares three data type string constants for the data transport layer.
 */
package com.zenrimex.datatransport;

public interface JCDataConstants {

    String DATA_TYPE_COMMAND = "data_type_command";

    String DATA_TYPE_DOODLE = "DATA_TYPE_DOODLE";

    /** 用于自定义 */
    String DATA_TYPE_USER_DEFINE = "data_type_user_define";
}
