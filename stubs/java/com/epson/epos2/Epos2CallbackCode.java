// Stand-in for the Epson ePOS2 SDK's Epos2CallbackCode: result codes reported to ReceiveListener.
package com.epson.epos2;

public class Epos2CallbackCode {

    public static final int CODE_SUCCESS = 0;
}
