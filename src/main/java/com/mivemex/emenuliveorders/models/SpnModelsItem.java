package com.mivemex.emenuliveorders.models;

/**
 * Spinner entry: toString() gives the text the ArrayAdapter shows, getModelConstant() the Epson
 * Printer constant passed to new Printer(series, lang, context).
 */
public class SpnModelsItem {

    String name;
    int modelConstant;

    public SpnModelsItem(String name, int modelConstant) {
        this.name = name;
        this.modelConstant = modelConstant;
    }

    public int getModelConstant() {
        return modelConstant;
    }

    @Override
    public String toString() {
        return name;
    }
}
