/*
 * Sends the player's name to a remote script as a form POST. The constructor stores the name and
 * immediately schedules the request on a new Timer thread with zero delay. The response listener
 * records the outcome in the save data, so callers read the upload state from there rather than
 * from this object.
 */
package ru.zenvitra.powertwo.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import ru.zenvitra.powertwo.PowerTwo;

public class NameUploader {
    String playerName;
    private Net.HttpRequest request;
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
                request = new Net.HttpRequest();
                request.setMethod("POST");
                // A form body: the name is URL-encoded (UTF-8 on Android).
                request.setContent("data=" + URLEncoder.encode(playerName));
                request.setUrl(url);
                // A 200 reply sets the uploaded flag but does not save preferences. Any other
                // status only prints the code and leaves the flag unchanged, and a transport
                // failure clears the flag and saves preferences.
                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
                            float status = httpResponse.getStatus().getStatusCode();
                            System.out.println(status);
                        } else PowerTwo.getSaveData().setNameUploaded(true);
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
