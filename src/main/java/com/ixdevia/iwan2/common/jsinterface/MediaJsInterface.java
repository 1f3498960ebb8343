package com.ixdevia.iwan2.common.jsinterface;

/**
 * What a media page ("mediaJsInterface") may ask of its screen: video, four single audio tracks,
 * an audio playlist, orientation and close. File names are relative to the download folder.
 */
public interface MediaJsInterface {
	void playVideo(String fileName, boolean loop);

	void pauseVideo();

	void stopVideo();

	void resumeVideo();

	void playAudio01(String fileName, boolean loop);

	void playAudio02(String fileName, boolean loop);

	void playAudio03(String fileName, boolean loop);

	void playAudio04(String fileName, boolean loop);

	void playAudioArr(String... fileNames);

	void pauseAudio(int resourceSlot);

	void resumeAudio(int resourceSlot);

	void stopAudio(int resourceSlot);

	void setScreenOrientation(int orientation);

	void close();
}
