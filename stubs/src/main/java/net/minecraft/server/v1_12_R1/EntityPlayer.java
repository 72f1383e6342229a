package net.minecraft.server.v1_12_R1;

/**
 * Stand-in of the server's player entity: only its connection.
 */
public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(String name) {
        this.playerConnection = new PlayerConnection(name);
    }

}
