package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in of a player's connection and of the game client behind it: prints each packet as a
 * line and keeps the boss bars that the client shows.
 */
public class PlayerConnection {

    public final Set<BossBattle> bars = new LinkedHashSet<>();
    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(Packet packet) {
        PacketPlayOutBoss boss = (PacketPlayOutBoss) packet;
        if (boss.action == PacketPlayOutBoss.Action.ADD) {
            this.bars.add(boss.battle);
            System.out.println(this.name + " <- ADD " + boss.battle);
        } else {
            this.bars.remove(boss.battle);
            System.out.println(this.name + " <- REMOVE " + boss.battle.title.text);
        }
    }

}
