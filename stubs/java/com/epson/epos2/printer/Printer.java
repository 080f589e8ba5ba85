// Stand-in for the Epson ePOS2 SDK's Printer: buffers the commands, "prints" them on sendData (log + file) and reports the job from another thread.
package com.epson.epos2.printer;

import android.content.Context;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {

    // Series and language values in the order of PrinterSettingFragment's spinner entries.
    public static final int TM_M10 = 0;
    public static final int TM_M30 = 1;
    public static final int TM_P20 = 2;
    public static final int TM_P60 = 3;
    public static final int TM_P60II = 4;
    public static final int TM_P80 = 5;
    public static final int TM_T20 = 6;
    public static final int TM_T60 = 7;
    public static final int TM_T70 = 8;
    public static final int TM_T81 = 9;
    public static final int TM_T82 = 10;
    public static final int TM_T83 = 11;
    public static final int TM_T88 = 12;
    public static final int TM_T90 = 13;
    public static final int TM_T90KP = 14;
    public static final int TM_U220 = 15;
    public static final int TM_U330 = 16;
    public static final int TM_L90 = 17;
    public static final int TM_H6000 = 18;

    public static final int MODEL_ANK = 0;
    public static final int MODEL_JAPANESE = 1;
    public static final int MODEL_CHINESE = 2;
    public static final int MODEL_TAIWAN = 3;
    public static final int MODEL_KOREAN = 4;
    public static final int MODEL_THAI = 5;
    public static final int MODEL_SOUTHASIA = 6;

    public static final int ALIGN_CENTER = 1;
    public static final int CUT_FEED = 1;
    public static final int PARAM_DEFAULT = -2;

    public static final File PRINT_LOG = new File(System.getProperty("java.io.tmpdir"), "epos2-printed.txt");

    private static final List<String> printedJobs = new ArrayList<>();
    private static int jobCount;
    private static int connectedCount;

    private final int series;
    private final int lang;
    private final List<String> commands = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private ReceiveListener receiveListener;
    private String target;
    private boolean inTransaction;
    private boolean cut;

    public Printer(int series, int lang, Context context) throws Epos2Exception {
        if (series < TM_M10 || series > TM_H6000 || lang < MODEL_ANK || lang > MODEL_SOUTHASIA) {
            throw new Epos2Exception("ERR_PARAM: series " + series + ", lang " + lang);
        }
        this.series = series;
        this.lang = lang;
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        receiveListener = listener;
    }

    public void addTextAlign(int align) throws Epos2Exception {
        commands.add("align " + align);
    }

    public void addFeedLine(int line) throws Epos2Exception {
        commands.add("feed " + line);
        for (int i = 0; i < line; i++) {
            text.append('\n');
        }
    }

    public void addText(String data) throws Epos2Exception {
        if (data == null) {
            throw new Epos2Exception("ERR_PARAM: null text");
        }
        commands.add("text " + data);
        text.append(data);
    }

    public void addCut(int type) throws Epos2Exception {
        commands.add("cut " + type);
        cut = true;
    }

    /** Records the target ("TCP:<address>", "BT:...", ...); no socket is opened. */
    public void connect(String target, int timeout) throws Epos2Exception {
        // Any target with a non-empty part after the colon is accepted and the timeout is ignored,
        // whereas the SDK tries to reach the printer within the timeout and throws when it cannot.
        if (this.target != null) {
            throw new Epos2Exception("ERR_ILLEGAL: already connected to " + this.target);
        }
        String address = target == null ? "" : target.substring(target.indexOf(':') + 1).trim();
        if (address.isEmpty()) {
            throw new Epos2Exception("ERR_PARAM: invalid target \"" + target + "\"");
        }
        this.target = target;
        synchronized (Printer.class) {
            connectedCount++;
        }
    }

    public void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception("ERR_ILLEGAL: not connected");
        }
        target = null;
        inTransaction = false;
        synchronized (Printer.class) {
            connectedCount--;
        }
    }

    public void beginTransaction() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception("ERR_ILLEGAL: not connected");
        }
        inTransaction = true;
    }

    public void endTransaction() throws Epos2Exception {
        if (!inTransaction) {
            throw new Epos2Exception("ERR_ILLEGAL: no transaction");
        }
        inTransaction = false;
    }

    /**
     * Nothing goes to a device and the timeout is ignored: the buffered text is written to
     * standard output and PRINT_LOG, where the SDK transmits the command buffer to the printer.
     */
    public void sendData(int timeout) throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception("ERR_ILLEGAL: not connected");
        }
        final String printed = text.toString();
        final String jobId;
        synchronized (Printer.class) {
            jobId = String.valueOf(++jobCount);
            printedJobs.add(printed);
            String entry = "=== ePOS2 job " + jobId + " to " + target + " (series " + series + ", lang " + lang
                    + (inTransaction ? ", transaction" : "") + ", " + commands.size() + " commands) ===\n"
                    + printed + (cut ? "\n--- cut ---\n" : "\n");
            System.out.print(entry);
            try (Writer writer = new FileWriter(PRINT_LOG, true)) {
                writer.write(entry);
            } catch (IOException e) {
                System.out.println("ePOS2 stand-in: cannot write " + PRINT_LOG + ": " + e);
            }
        }
        final ReceiveListener listener = receiveListener;
        if (listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each job reports CODE_SUCCESS with a newly made status object, whereas the
                    // SDK reports the printer's actual result and status.
                    listener.onPtrReceive(Printer.this, Epos2CallbackCode.CODE_SUCCESS, new PrinterStatusInfo(), jobId);
                }
            }, "epos2-receive").start();
        }
    }

    /** For tests: the text of every job sent so far, oldest first. */
    public static synchronized List<String> getPrintedJobs() {
        return Collections.unmodifiableList(new ArrayList<>(printedJobs));
    }

    /** For tests: how many printers are connected and not yet disconnected. */
    public static synchronized int getConnectedCount() {
        return connectedCount;
    }

    /** For tests: the text of the last job sent, or null. */
    public static synchronized String getLastPrintedText() {
        return printedJobs.isEmpty() ? null : printedJobs.get(printedJobs.size() - 1);
    }
}
