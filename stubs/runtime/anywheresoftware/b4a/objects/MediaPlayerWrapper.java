// Stand-in for the B4A runtime: plays a sound file.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize() {
		if (mp != null) mp.release();
		mp = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws java.io.IOException {
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(Common.File.Combine(dir, fileName));
		mp.prepare();
	}

	public void Play() { mp.start(); }
}
