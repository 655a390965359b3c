/*
 * Downloads two remote files for GameSettings on background Timer threads. fetchDonors reads and
 * parses the donor list, then always calls fetchWorldTotal, which reads a single number and hands
 * it to syncWorldTotal. Any exception in either download sets owner.offline, and only a
 * successfully parsed donor list sets it back to false.
 */
package ru.zenvitra.powertwo.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import ru.zenvitra.powertwo.font.GameSettings;

public class RemoteDataLoader {
    private Timer timer;
    private String donatersUrl = "http://powertwo-data.example/android_data/power_two/donaters.dat";
    private String worldTotalUrl = "http://powertwo-data.example/android_data/power_two/getterclearbd.dat";
    GameSettings owner;

    public RemoteDataLoader(GameSettings gs) {
        this.owner = gs;
    }

    public void fetchDonors() {
        timer = new Timer();
        timer.purge();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final String[] response = {""};
                try (BufferedInputStream input = new BufferedInputStream(new URL(donatersUrl).openStream())) {
                    // The bytes are collected and read as UTF-8 once the file has arrived.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    int c;
                    // Newline bytes are dropped rather than replaced, so a line break does not
                    // separate two words for the split in parseDonors.
                    while ((c = input.read()) != -1) {
                        char ch = (char) c;
                        if (ch != '\n') bytes.write(c);
                    }
                    response[0] = bytes.toString("UTF-8");
                    parseDonors(response);
                } catch (Exception e) {
                    owner.offline = true;
                }
                // Runs after the donor attempt whether it succeeded or failed.
                fetchWorldTotal();
            }
        }, 0);
    }

    private void fetchWorldTotal() {
        timer = new Timer();
        timer.purge();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final String[] response = {""};
                try (BufferedInputStream input = new BufferedInputStream(new URL(worldTotalUrl).openStream())) {
                    int c;
                    // Each byte becomes a char directly, which is enough for the digits this body
                    // is parsed as. An empty or non-numeric body makes Long.valueOf throw, which
                    // sets offline.
                    while ((c = input.read()) != -1) {
                        char ch = (char) c;
                        if (ch != '\n')
                            response[0] = response[0] + ch;
                    }
                    owner.syncWorldTotal(Long.valueOf(response[0]));
                } catch (Exception e) {
                    owner.offline = true;
                }
            }
        }, 0);
    }

    private void parseDonors(String[] response) {
        String[] parts = response[0].split(" ");
        Vector<DonorEntry> donaters = new Vector<>();
        try {
            // entries come in groups of four words
            for (int i = 0; i < parts.length; i += 4) {
                // Word 1 of each group is skipped and only words 0, 2 and 3 are used: "A x 3 t B y
                // 5 u" gives entries A and B. If the word count is not a multiple of four, the
                // last group's index runs past the array. The exception is then printed, and
                // neither setDonors nor the offline reset happens.
                donaters.addElement(new DonorEntry(parts[i], parts[i + 2], parts[i + 3]));
            }
            owner.offline = false;
            owner.setDonors(donaters);
        } catch (Exception err) {
            System.out.println(err);
        }
    }
}
