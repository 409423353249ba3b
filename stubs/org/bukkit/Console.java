// Stand-in for the Minecraft server's console: starts the server with the plug-in, then reads lines and acts as the current player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import com.liba.dependency.WorldGuardDep;

import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Starts the server with the plug-in as Steve, then runs each input line until "stop" or end of
 * input, acting as the current player. Errors are printed without stopping the loop, and the
 * server is stopped at the end.
 */
public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load();
        Player player = server.player("Steve", true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                player = run(server, player, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    /** Acts on one line (a tab line keeps its trailing space) and returns the player who is current afterwards. */
    private static Player run(Server server, Player player, String line) {
        String[] w = line.trim().split(" +");
        if (w[0].startsWith("/")) {
            player.performCommand(line.trim().substring(1));
            return player;
        }
        switch (w[0]) {
            // The text after the first slash is kept untrimmed, so a trailing space asks for the
            // next word.
            case "tab" -> System.out.println(player.tabComplete(line.substring(line.indexOf('/') + 1)));
            case "player" -> player = server.player(w[1], w.length > 2 && w[2].equals("op"));
            case "place" -> report(player.place(number(w[1]), number(w[2]), number(w[3])));
            case "break" -> report(player.breakBlock(number(w[1]), number(w[2]), number(w[3])));
            case "use" -> player.use(number(w[1]), number(w[2]), number(w[3]));
            case "click" -> player.click(number(w[1]));
            case "put" -> report(player.put(number(w[1]), Material.valueOf(w[2]), number(w[3])));
            case "craft" -> report(player.craft());
            case "region" -> WorldGuardDep.regions.add(new WorldGuardDep.Region("world",
                    number(w[1]), number(w[2]), number(w[3]), number(w[4]), player.getUniqueId()));
            case "tick" -> server.tick(number(w[1]));
            case "look" -> {
                Block block = server.getWorld("world").getBlockAt(number(w[1]), number(w[2]), number(w[3]));
                System.out.println(block.getType() + (block.getBlockData() instanceof Ageable ageable ? " age " + ageable.getAge() : ""));
            }
            case "" -> { }
            default -> System.out.println("unknown: " + line);
        }
        return player;
    }

    private static int number(String word) {return Integer.parseInt(word);}

    private static void report(Event event) {
        if (event.isCancelled()) System.out.println("cancelled");
    }
}
