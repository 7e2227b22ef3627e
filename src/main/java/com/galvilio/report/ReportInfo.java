package com.galvilio.report;

/**
 * Report settings that the report drawing reads: whether the report is drawn with the OntoFit
 * artwork (see {@link BitmapUnit}).
 */
public class ReportInfo {
    private final boolean ontoFit;

    public ReportInfo(boolean ontoFit) {
        this.ontoFit = ontoFit;
    }

    public boolean isOntoFit() {
        return ontoFit;
    }
}
