package org.bukkit.craftbukkit.v1_12_R1;

import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Stand-in of the server's player, whose handle holds the connection to its client.
 */
public class CraftPlayer implements Player {

    private final String name;
    private final Set<String> permissions;
    private final EntityPlayer handle;
    World world;

    public CraftPlayer(String name, World world, Set<String> permissions) {
        this.name = name;
        this.world = world;
        this.permissions = permissions;
        this.handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return this.handle;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    @Override
    public boolean hasPermission(String permission) {
        // True only for permissions granted with perm; Bukkit also grants permissions through
        // operator status and a permission's declared default.
        return this.permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(this.name + " <- " + message);
    }

}
