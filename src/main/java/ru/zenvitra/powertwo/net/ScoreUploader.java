package ru.zenvitra.powertwo.net;

import b.a.a.g;
import b.a.a.m;

import java.util.Timer;
import java.util.TimerTask;

import ru.zenvitra.powertwo.PowerTwo;

public class ScoreUploader {
    private m.a_2 request;
    private Timer timer;
    private String url = "http://powertwo-data.example/android_data/power_two/addcbd_tofile.php";
    long score;

    public ScoreUploader(long cbdValue) {
        this.score = cbdValue;
        submit();
    }

    private void submit() {
        timer = new Timer();
        timer.purge();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                request = new m.a_2();
                request.j("POST");
                request.i("data=" + score);
                request.k(url);
                g.f.a(request, new m.c() {
                    @Override public void a(m.b_2 httpResponse) {
                        if (httpResponse.a().a() != 200) {
                            float status = httpResponse.a().a();
                            System.out.println(status);
                        }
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
