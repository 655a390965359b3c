// Stand-in for libGDX's Gdx (obfuscated b.a.a.g): the same objects as com.badlogic.gdx.Gdx, set by the backend.
package b.a.a;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;

public class g {
	public static Application a;
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static Net f;
	public static GL20 g;
}
