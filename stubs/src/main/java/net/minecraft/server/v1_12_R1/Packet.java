package net.minecraft.server.v1_12_R1;

/**
 * Stand-in of a packet that the server sends to a client.
 */
public interface Packet {
}
