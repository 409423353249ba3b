// Stand-in for a Minecraft server (with its plug-in manager and scheduler): loads the plug-in named by plugin.yml,
// hands events to its listeners, runs its repeating tasks tick by tick and keeps one flat world, players and recipes.
package org.bukkit;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private record Task(Runnable run, long start, long period) {}

    private final File pluginsFolder;
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private File dataFolder;
    private long ticks;
    private int lastTaskId;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Creates the main class named by plugin.yml, registers its commands and permission defaults, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        dataFolder = new File(pluginsFolder, (String) description.get("name"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                commands.put(name, new Command(name, (String) command.get("usage"))));
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) ->
                permissionDefaults.put(name, String.valueOf(permission.get("default"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        System.out.println("[Server] enabled " + description.get("name"));
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
        tasks.clear();
    }

    public File getDataFolder() {return dataFolder;}
    public World getWorld(String name) {return world.getName().equals(name) ? world : null;}
    public Command getCommand(String name) {return commands.get(name.toLowerCase());}
    public Server getPluginManager() {return this;}
    public ShapedRecipe getRecipe(NamespacedKey key) {return recipes.get(key);}
    public void addRecipe(ShapedRecipe recipe) {recipes.put(recipe.getKey(), recipe);}
    public Collection<ShapedRecipe> getRecipes() {return recipes.values();}

    /** The player of that name, joining the server if new. */
    public Player player(String name, boolean op) {return players.computeIfAbsent(name, n -> new Player(n, op));}

    /** A permission plugin.yml does not name defaults to op only. */
    public boolean permissionDefault(String permission, boolean op) {
        String value = permissionDefaults.getOrDefault(permission, "op");
        return value.equals("true") || value.equals("op") && op;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {listeners.add(listener);}

    /** Hands the event to every @EventHandler method whose parameter fits it. */
    public <T extends Event> T call(T event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return event;
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
        tasks.put(++lastTaskId, new Task(run, ticks + Math.max(delay, 1), period));
        return lastTaskId;
    }

    public void cancelTask(int id) {tasks.remove(id);}

    /** Runs n ticks: the tasks that are due (one that throws is logged), and every 20 ticks the world grows. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            ticks++;
            for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
                Task task = entry.getValue();
                if (tasks.containsKey(entry.getKey()) && ticks >= task.start() && (ticks - task.start()) % task.period() == 0) {
                    try {
                        task.run().run();
                    } catch (RuntimeException e) {
                        System.out.println("task " + entry.getKey() + " failed: " + e);
                    }
                }
            }
            if (ticks % 20 == 0) world.grow();
        }
    }
}
