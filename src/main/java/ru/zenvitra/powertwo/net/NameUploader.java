package ru.zenvitra.powertwo.net;

import b.a.a.g;
import b.a.a.m;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import ru.zenvitra.powertwo.PowerTwo;

public class NameUploader {
    String playerName;
    private m.a_2 request;
    private Timer timer;
    private String url = "http://powertwo-data.example/android_data/power_two/nametofile.php";

    public NameUploader(String name) {
        this.playerName = name;
        submit();
    }

    private void submit() {
        timer = new Timer();
        timer.purge();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                request = new m.a_2();
                request.j("POST");
                // A form body: the name is URL-encoded (UTF-8 on Android).
                request.i("data=" + URLEncoder.encode(playerName));
                request.k(url);
                g.f.a(request, new m.c() {
                    @Override public void a(m.b_2 httpResponse) {
                        if (httpResponse.a().a() != 200) {
                            float status = httpResponse.a().a();
                            System.out.println(status);
                        } else PowerTwo.getSaveData().setNameUploaded(true);
                    }

                    @Override public void b(Throwable t) {
                        PowerTwo.getSaveData().setNameUploaded(false);
                        PowerTwo.getSaveData().savePreferences();
                    }
                });
            }
        }, 0);
    }
}
