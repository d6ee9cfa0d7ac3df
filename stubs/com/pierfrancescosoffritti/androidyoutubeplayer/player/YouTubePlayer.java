/* Stand-in for the android-youtube-player library (com.pierfrancescosoffritti.androidyoutubeplayer):
 * the player. Nothing is streamed on this host; the player keeps the video it was given and
 * whether it plays. */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public class YouTubePlayer {

    private String videoId;
    private float startSeconds;
    private boolean playing;

    YouTubePlayer() {
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        this.playing = true;
    }

    public void play() {
        if (videoId != null) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
