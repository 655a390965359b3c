/*
 * Posts a score value to a remote script as the form field data. The request starts as soon as the
 * object is built, on a new Timer thread with zero delay.
 */
package ru.zenvitra.powertwo.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.util.Timer;
import java.util.TimerTask;

import ru.zenvitra.powertwo.PowerTwo;

public class ScoreUploader {
    private Net.HttpRequest request;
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
                request = new Net.HttpRequest();
                request.setMethod("POST");
                // The long is appended as decimal text, so a negative value keeps its minus sign.
                request.setContent("data=" + score);
                request.setUrl(url);
                // A 200 reply does nothing, and any other status prints the code. A transport
                // failure clears the save data's name-uploaded flag and saves preferences, the
                // same steps NameUploader takes on failure.
                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
                            float status = httpResponse.getStatus().getStatusCode();
                            System.out.println(status);
                        }
                    }

                    @Override public void failed(Throwable t) {
                        PowerTwo.getSaveData().setNameUploaded(false);
                        PowerTwo.getSaveData().savePreferences();
                    }
                });
            }
        }, 0);
    }
}
