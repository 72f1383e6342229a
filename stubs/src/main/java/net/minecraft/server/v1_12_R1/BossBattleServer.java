package net.minecraft.server.v1_12_R1;

/**
 * Stand-in of the server's boss bar that is built from the plug-in's settings.
 */
public class BossBattleServer extends BossBattle {

    public BossBattleServer(IChatBaseComponent title, BarColor color, BarStyle style) {
        super(title, color, style);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setVisible(boolean visible) {
        // Bars here are shown by packets alone.
    }

    public void setCreateFog(boolean createFog) {
        this.createFog = createFog;
    }

    public void setDarkenSky(boolean darkenSky) {
        this.darkenSky = darkenSky;
    }

    public void setPlayMusic(boolean playMusic) {
        this.playMusic = playMusic;
    }

}
