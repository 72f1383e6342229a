package BossBar;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's internal classes, whose package names the server version, by reflection.
 */
public class ReflectionUtil {

    /**
     * For example "net.minecraft.server.v1_12_R1." when the server's class lies in
     * org.bukkit.craftbukkit.v1_12_R1.
     */
    public static String nmsVer() {
        String name = Bukkit.getServer().getClass().getPackage().getName();
        return "net.minecraft.server." + name.substring(name.lastIndexOf('.') + 1) + ".";
    }

    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName(nmsVer() + name);
    }

    /**
     * The class is the part before the last dot, the constant the part after it.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object getEnum(String name) throws ClassNotFoundException {
        int dot = name.lastIndexOf('.');
        return Enum.valueOf((Class) Class.forName(name.substring(0, dot)), name.substring(dot + 1));
    }

    /**
     * Calls the public method of that name that takes as many arguments as are given.
     */
    public static Object callMethod(Object object, String name, Object... args) throws Exception {
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length)
                return method.invoke(object, args);
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Hands the packet to the player's connection. A failure is printed, not thrown.
     */
    public static void sendPacket(Player player, Object packet) {
        try {
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object playerConnection = handle.getClass().getField("playerConnection").get(handle);
            playerConnection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(playerConnection, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
