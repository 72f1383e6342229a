package net.minecraft.server.v1_12_R1;

/**
 * Stand-in of the packet that shows (ADD) or hides (REMOVE) a boss bar on the client.
 */
public class PacketPlayOutBoss implements Packet {

    public enum Action {
        ADD, REMOVE
    }

    final Action action;
    final BossBattle battle;

    public PacketPlayOutBoss(Action action, BossBattle battle) {
        this.action = action;
        this.battle = battle;
    }

}
