// Stand-in for the Epson ePOS2 SDK's PrinterStatusInfo: the status passed with each job result (the app reads none of it).
package com.epson.epos2.printer;

public class PrinterStatusInfo {
}
