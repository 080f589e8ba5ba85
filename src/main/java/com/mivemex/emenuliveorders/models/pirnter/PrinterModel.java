/*
 * Pairs a printer name with a printer address in a small mutable holder. The constructor sets
 * both, and the setters replace either value without any check.
 */
package com.mivemex.emenuliveorders.models.pirnter;

public class PrinterModel {

    String PrinterName;
    String PrinterAddress;

    public PrinterModel(String printerName, String printerAddress){
        PrinterName = printerName;
        PrinterAddress = printerAddress;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    public String getPrinterAddress() {
        return PrinterAddress;
    }

    public void setPrinterAddress(String printerAddress) {
        PrinterAddress = printerAddress;
    }

}
