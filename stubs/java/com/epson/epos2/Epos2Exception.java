// Stand-in for the Epson ePOS2 SDK's Epos2Exception: thrown by Printer calls that cannot be carried out.
package com.epson.epos2;

public class Epos2Exception extends Exception {

    public Epos2Exception(String message) {
        super(message);
    }
}
