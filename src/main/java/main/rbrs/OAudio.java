/*
 * Plays the game's audio on four channels, each holding at most one MediaPlayer. Start calls scale
 * the track volume by the system volume and pass it to play, which replaces what the channel held;
 * fades step the volume down on the main looper; AudioStop and AudioStart pause and resume playing
 * channels together.
 */
package main.rbrs;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import game.data.DGameSystem;

import java.util.ArrayList;
import java.util.List;

// Music and sounds from the game's pack: BGM and BGS loop, SE and voice play once. Volumes are 0..100.
public class OAudio {
	static final int BGM = 0, BGS = 1, SE = 2, VOICE = 3;
	static final MediaPlayer[] players = new MediaPlayer[4];
	static final float[] volumes = new float[4];
	static final List<MediaPlayer> paused = new ArrayList<MediaPlayer>();
	static Handler fader;
	public static int tBgmV = 100, tBgsV = 100;

	static synchronized void play(int ch, String name, int volume, boolean loop) {
		// The old player is stopped and released before the new one takes the slot.
		stop(ch);
		MediaPlayer p = new MediaPlayer();
		try {
			p.setDataSource(XGameValue.stos.getfd(name));
			p.setLooping(loop);
			p.prepare();
			// The slot is filled only after prepare succeeds; on failure it stays null and the new
			// player is released.
			players[ch] = p;
			setVolume(ch, volume);
			p.start();
		} catch (Exception e) {
			p.release();
			players[ch] = null;
			e.printStackTrace();
		}
	}

	static synchronized void stop(int ch) {
		MediaPlayer p = players[ch];
		players[ch] = null;
		if (p == null) return;
		// Removed from paused so AudioStart never restarts a released player.
		paused.remove(p);
		try {
			p.stop();
		} catch (Exception e) {
		}
		p.release();
	}

	static synchronized void setVolume(int ch, float volume) {
		volumes[ch] = volume;
		if (players[ch] != null) players[ch].setVolume(volume / 100f, volume / 100f);
	}

	static int system(int ch) {
		DGameSystem s = XGameValue.system;
		// Before system settings exist the system volume counts as 100, so the track volume passes
		// through unchanged.
		if (s == null) return 100;
		return ch == BGM ? s.BgmV : ch == BGS ? s.BgsV : ch == SE ? s.SeV : s.VoiceV;
	}

	// Lowers a channel to silence over the given seconds, then stops it.
	static void fade(final int ch, int seconds) {
		final MediaPlayer p = players[ch];
		if (p == null) return;
		// Ten steps a second, 100 ms apart: 2 seconds at volume 80 gives 20 steps of 4, the first
		// 19 runs lower it to 4 and the 20th stops the channel.
		final int steps = Math.max(1, seconds * 10);
		final float step = volumes[ch] / steps;
		if (fader == null) fader = new Handler(Looper.getMainLooper());
		fader.post(new Runnable() {
			int left = steps;

			public void run() {
				synchronized (OAudio.class) {
					// A channel stopped or replaced meanwhile ends the fade without touching its
					// new player.
					if (players[ch] != p) return;
					if (--left <= 0) {
						stop(ch);
						return;
					}
					setVolume(ch, volumes[ch] - step);
				}
				fader.postDelayed(this, 100);
			}
		});
	}

	public static int GetCurrentVolume(int system, int track) {
		// Integer math truncates: system 80 and track 33 give 2640/100 = 26.
		return system * track / 100;
	}

	public static void StartBGM(String name, int volume) {
		tBgmV = volume;
		play(BGM, name, GetCurrentVolume(system(BGM), volume), true);
	}

	public static void StartBGS(String name, int volume) {
		tBgsV = volume;
		play(BGS, name, GetCurrentVolume(system(BGS), volume), true);
	}

	public static void PalyerSE(String name, int volume) {
		play(SE, name, GetCurrentVolume(system(SE), volume), false);
	}

	public static void PalyerVoice(String name, int volume) {
		play(VOICE, name, GetCurrentVolume(system(VOICE), volume), false);
	}

	public static void PlayBGM(String name, int volume, int tone) {
		StartBGM(name, volume);
	}

	public static void PlayBGS(String name, int volume, int tone) {
		StartBGS(name, volume);
	}

	public static void PlaySE(String name, int volume, int tone) {
		PalyerSE(name, volume);
	}

	public static void PlayVoice(String name, int volume, int tone) {
		PalyerVoice(name, volume);
	}

	/**
	 * Sets the channel volume as given, without the system scaling the start calls apply.
	 */
	public static void SetBgmVolumeGame(int v) {
		setVolume(BGM, v);
	}

	public static void SetBGSVolumeGame(int v) {
		setVolume(BGS, v);
	}

	public static void SetSeVolumeGame(int v) {
		setVolume(SE, v);
	}

	public static void SetVoiceVolumeGame(int v) {
		setVolume(VOICE, v);
	}

	public static void BgmFade(int seconds) {
		fade(BGM, seconds);
	}

	public static void FadeOutBGM() {
		fade(BGM, 1);
	}

	public static void FadeOutBGS() {
		fade(BGS, 1);
	}

	public static void StopBGM() {
		stop(BGM);
	}

	public static void StopBGS() {
		stop(BGS);
	}

	public static void StopSE() {
		stop(SE);
	}

	public static void StopVoice() {
		stop(VOICE);
	}

	// Pauses what plays when the activity pauses; AudioStart resumes it.
	public static synchronized void AudioStop() {
		for (MediaPlayer p : players) {
			try {
				// Only playing players are paused and listed, so a second call adds nothing.
				if (p != null && p.isPlaying()) {
					p.pause();
					paused.add(p);
				}
			} catch (Exception e) {
			}
		}
	}

	public static synchronized void AudioStart() {
		for (MediaPlayer p : paused) {
			try {
				p.start();
			} catch (Exception e) {
			}
		}
		paused.clear();
	}
}
