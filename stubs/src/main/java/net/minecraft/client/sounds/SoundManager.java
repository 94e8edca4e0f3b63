// Stand-in for Minecraft 1.20.1's SoundManager: it keeps what plays, what was started and what was stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();
    public final List<SoundInstance> started = new ArrayList<>();
    public final List<SoundInstance> stopped = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
        started.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) stopped.add(sound);
    }

    // Tickable sounds tick; those that stopped themselves end.
    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (!(sound instanceof TickableSoundInstance tickable)) continue;
            if (!tickable.isStopped()) tickable.m_7788_();
            if (tickable.isStopped()) m_120399_(sound);
        }
    }
}
