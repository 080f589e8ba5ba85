// Stand-in for the Epson ePOS2 SDK's ReceiveListener: receives the result of a sent print job.
package com.epson.epos2.printer;

public interface ReceiveListener {

    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
