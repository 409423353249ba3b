/*
 * Drives the AutoCrop plug-in end to end. Each test builds a fresh Server over a temporary
 * plug-ins folder, which loads the plug-in named by plugin.yml. The test then acts as players do:
 * commands, placing and breaking blocks, clicking menu slots and running server ticks. Assertions
 * read world blocks, inventories, player messages and the config.yml and cropsdb.yml files the
 * plug-in writes. Steve is an operator, and alex() gives a non-op player whose autocrop.use is
 * denied. Foreign regions live in the static WorldGuardDep.regions list, which start() empties
 * before every test.
 */
package solronia.autocrop;

import static org.junit.jupiter.api.Assertions.*;

import com.liba.dependency.WorldGuardDep;

import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;
import solronia.autocrop.block.CropWorkType;
import solronia.autocrop.gui.MainMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts AutoCrop on the stand-in server from plugin.yml and acts as players do. */
class AutoCropTest {
    /**
     * Each test gets its own folder, so config.yml and cropsdb.yml from one test never feed the
     * next.
     */
    @TempDir
    File dir;
    /**
     * start() reassigns these, and machinesComeBackAfterRestart calls it a second time to restart
     * over the same folder.
     */
    Server server;
    World world;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        // The list is static and outlives each Server, so regions added by one test would
        // otherwise block machines in the next.
        WorldGuardDep.regions.clear();
        // The constructor also installs this Server as Bukkit's, so plug-in calls through Bukkit
        // reach the newest one.
        server = new Server(dir);
        server.load();
        world = server.getWorld("world");
        steve = server.player("Steve", true);
    }

    /**
     * Steve always runs the command, because the placing player may lack the rights. The item he
     * gets in slot 0 is then copied to that player. The result is true when the place event was
     * not cancelled.
     */
    private boolean placeMachine(Player player) {
        steve.performCommand("autocrop admin getcropblock");
        player.getInventory().setItem(0, steve.getInventory().getItem(0));
        return !player.place(0, 64, 0).isCancelled();
    }

    private AutoCropBlock machine() {
        // Machines are looked up by the block they stand on; null means none is registered there,
        // as after breaking.
        return AutoCrop.plugin.cropController.getAutoCrop(new Location(world, 0, 64, 0));
    }

    /** Opens the machine's inventory through its main menu. */
    private Inventory openInventory() {
        steve.use(0, 64, 0);
        // Slot 15 of the main menu opens the machine's storage inventory.
        steve.click(15);
        return steve.getOpenInventory();
    }

    private void turnOn() {
        steve.use(0, 64, 0);
        // Slot 13 toggles the machine, so calling this on a machine that is already on turns it
        // off.
        steve.click(13);
    }

    private String lastMessage(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    private int count(Inventory inventory, Material type) {
        // Adds up the amounts of every stack of that type and skips empty slots, e.g. stacks of 64
        // and 16 give 80.
        return Arrays.stream(inventory.getContents()).filter(i -> i != null && i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    /** Farmland with full-grown wheat on the first cell the machine visits. */
    private void grownWheatOnFirstCell() {
        world.getBlockAt(-3, 63, -3).setType(Material.FARMLAND);
        world.getBlockAt(-3, 64, -3).setType(Material.WHEAT);
        // The world grows every 20 ticks, so 140 ticks are seven growth rounds, the same as
        // wheat's maximum age of 7.
        server.tick(140);
    }

    private Player alex() {
        Player alex = server.player("Alex", false);
        // An explicit false overrides plugin.yml's default for this non-op player.
        alex.permissions.put("autocrop.use", false);
        return alex;
    }

    @Test
    void startWritesTheConfigAndRegistersTheRecipe() {
        // The data folder is the plug-ins folder plus the plug-in's name from plugin.yml, hence
        // AutoCrop/.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(dir, "AutoCrop/config.yml"));
        assertEquals("&bYou set the auto gardener", config.getString("crop.place-block"));
        assertTrue(new File(dir, "AutoCrop/cropsdb.yml").exists());
        assertNotNull(server.getRecipe(CropBlockConfig.key));
    }

    @Test
    void stopWritesEveryMachine() {
        placeMachine(steve);
        openInventory();
        // The five seeds go into the machine's storage slot 0, which is saved under items.0 of the
        // entry keyed world;x;y;z.
        steve.put(0, Material.WHEAT_SEEDS, 5);
        server.stop();
        YamlConfiguration db = YamlConfiguration.loadConfiguration(new File(dir, "AutoCrop/cropsdb.yml"));
        assertEquals(steve.getUniqueId().toString(), db.getString("crops.world;0;64;0.owner"));
        assertEquals(new ItemStack(Material.WHEAT_SEEDS, 5), db.getItemStack("crops.world;0;64;0.items.0"));
    }

    @Test
    void getcropblockGivesTheAutoGardener() {
        assertTrue(steve.performCommand("autocrop admin getcropblock"));
        assertEquals(CropBlockConfig.cropBlock, steve.getInventory().getItemInMainHand());
    }

    @Test
    void reloadUsesTheEditedConfig() throws Exception {
        Path config = new File(dir, "AutoCrop/config.yml").toPath();
        // Only the file on disk changes, so the placing message below shows that reload re-read
        // it.
        Files.writeString(config, Files.readString(config).replace("You set the auto gardener", "Placed"));
        steve.performCommand("autocrop admin reload");
        // Messages are compared with their & colour codes untranslated.
        assertEquals("&3[&AAutoCrop&3] config reloaded", lastMessage(steve));
        placeMachine(steve);
        assertEquals("&3[&AAutoCrop&3] &bPlaced", lastMessage(steve));
    }

    @Test
    void commandAnswersUsageOrComingSoon() {
        String usage = "/autocrop admin <reload|getcropblock>";
        // A bare command returns false and sends the usage from plugin.yml, while admin with no or
        // an unknown subcommand only answers Coming soon.
        assertFalse(steve.performCommand("autocrop"));
        assertEquals(usage, lastMessage(steve));
        steve.performCommand("autocrop admin");
        assertEquals("Coming soon...", lastMessage(steve));
        steve.performCommand("autocrop admin give me");
        assertEquals("Coming soon...", lastMessage(steve));
        Player alex = alex();
        // Without autocrop.use even getcropblock fails: the usage is the only message, and no item
        // is given.
        assertFalse(alex.performCommand("autocrop admin getcropblock"));
        assertEquals(List.of(usage), alex.messages);
        assertNull(alex.getInventory().getItem(0));
    }

    @Test
    void tabCompletesAdminThenItsSubcommands() {
        assertEquals(List.of("admin"), steve.tabComplete("autocrop "));
        assertEquals(List.of("reload", "getcropblock"), steve.tabComplete("autocrop admin "));
        // A player without the right gets no completions at all.
        assertEquals(List.of(), alex().tabComplete("autocrop "));
    }

    @Test
    void craftingNeedsUse() {
        // A crafting event that is not cancelled leaves the machine item in slot 0.
        assertFalse(steve.craft().isCancelled());
        assertEquals(CropBlockConfig.cropBlock, steve.getInventory().getItem(0));
        Player alex = alex();
        assertTrue(alex.craft().isCancelled());
        assertEquals("&3[&AAutoCrop&3] &CYou have no rights", lastMessage(alex));
    }

    @Test
    void placingMakesAMachine() throws Exception {
        assertTrue(placeMachine(steve));
        // Placing also turns the block under the machine into water.
        assertEquals(Material.WATER, world.getBlockAt(0, 63, 0).getType());
        assertEquals(steve.getUniqueId(), machine().getOwner());
        assertEquals("&3[&AAutoCrop&3] &bYou set the auto gardener", lastMessage(steve));
        // The database is written as soon as the machine is placed, not only when the server
        // stops.
        assertTrue(Files.readString(new File(dir, "AutoCrop/cropsdb.yml").toPath()).contains("world;0;64;0"));
    }

    @Test
    void breakingDropsTheItemsAndForgetsTheMachine() throws Exception {
        placeMachine(steve);
        openInventory();
        steve.put(3, Material.CARROT, 4);
        assertFalse(steve.breakBlock(0, 64, 0).isCancelled());
        // The storage contents fall into the world, and the entry leaves both the controller and
        // cropsdb.yml.
        assertEquals(List.of(new ItemStack(Material.CARROT, 4)), world.dropped);
        assertNull(machine());
        assertFalse(Files.readString(new File(dir, "AutoCrop/cropsdb.yml").toPath()).contains("world;0;64;0"));
    }

    @Test
    void rightClickOpensTheMainMenu() {
        placeMachine(steve);
        steve.use(0, 64, 0);
        assertSame(machine().getMenu().getInventory(), steve.getOpenInventory());
    }

    @Test
    void mainMenuButtons() {
        placeMachine(steve);
        steve.use(0, 64, 0);
        // Slot 11 switches between CROPS and KAKTUS.
        steve.click(11);
        assertEquals(CropWorkType.KAKTUS, machine().getSelectedType());
        steve.click(11);
        assertEquals(CropWorkType.CROPS, machine().getSelectedType());
        steve.click(13);
        assertTrue(machine().isEnabled());
        assertEquals("&3[&AAutoCrop&3] &bYour auto gardener has been &aturned on", lastMessage(steve));
        assertEquals(Material.GREEN_WOOL, steve.getOpenInventory().getItem(13).getType());
        // While the machine is on, switching the type also turns it off, which the wool in slot 13
        // shows.
        steve.click(11);
        assertFalse(machine().isEnabled());
        assertEquals(Material.RED_WOOL, steve.getOpenInventory().getItem(13).getType());
        steve.click(13);
        steve.click(13);
        assertFalse(machine().isEnabled());
        assertEquals("&3[&AAutoCrop&3] &bYour auto gardener has been &4turned off", lastMessage(steve));
        // Slot 26 of the main menu holds no action, but the click is still cancelled.
        assertTrue(steve.click(26).isCancelled());
        steve.click(15);
        assertSame(machine().getMenu().getCropsInventory().getInventory(), steve.getOpenInventory());
    }

    @Test
    void machineInventoryHoldsItemsBehindLockedPanes() {
        placeMachine(steve);
        Inventory inventory = openInventory();
        // Slot 26 is a free storage slot, whereas slot 30 is a locked pane whose click is
        // cancelled.
        steve.put(26, Material.POTATO, 2);
        assertTrue(steve.put(30, Material.POTATO, 2).isCancelled());
        assertEquals(2, count(inventory, Material.POTATO));
        // Slot 27 leads back to the main menu.
        steve.click(27);
        assertTrue(steve.getOpenInventory().getHolder() instanceof MainMenu);
    }

    @Test
    void cropsAreTilledPlantedAndHarvested() {
        placeMachine(steve);
        openInventory().setItem(0, new ItemStack(Material.WHEAT_SEEDS, 64));
        turnOn();
        server.tick(1000);
        assertEquals(Material.FARMLAND, world.getBlockAt(3, 63, 3).getType());
        server.tick(1000);
        assertEquals(Material.WHEAT, world.getBlockAt(3, 64, 3).getType());
        server.tick(1000);
        // 48 matches the 7-by-7 square from -3 to 3, less the centre column where the machine
        // stands over water.
        assertTrue(count(machine().getMenu().getCropsInventory().getInventory(), Material.WHEAT) >= 48);
    }

    @Test
    void cactusIsPlantedOnSandAndCut() {
        placeMachine(steve);
        Inventory inventory = openInventory();
        inventory.setItem(0, new ItemStack(Material.SAND, 48));
        inventory.setItem(1, new ItemStack(Material.CACTUS, 48));
        steve.use(0, 64, 0);
        // The type is switched to KAKTUS before turning on, because switching it turns the machine
        // off.
        steve.click(11);
        steve.click(13);
        server.tick(2000);
        assertEquals(Material.SAND, world.getBlockAt(3, 63, 3).getType());
        assertEquals(Material.CACTUS, world.getBlockAt(3, 64, 3).getType());
        // This brings the total to 2990 ticks.
        server.tick(990);
        // The last visit (tick 2981) cut cell -3 -1, which grows again at tick 3000.
        assertEquals(Material.AIR, world.getBlockAt(-3, 65, -1).getType());
        assertTrue(count(inventory, Material.CACTUS) > 0);
    }

    @Test
    void machinesComeBackAfterRestart() throws Exception {
        placeMachine(steve);
        openInventory().setItem(0, new ItemStack(Material.CARROT, 7));
        turnOn();
        // stop() writes every machine, and start() then builds a new Server over the same folder,
        // as a restart does.
        server.stop();
        start();
        steve.use(0, 64, 0);
        assertEquals(Material.GREEN_WOOL, steve.getOpenInventory().getItem(13).getType());
        assertEquals(new ItemStack(Material.CARROT, 7), openInventory().getItem(0));
        // One tick is enough because a repeating task first runs no earlier than one tick after it
        // is scheduled. The reloaded machine is therefore working again without being turned on.
        server.tick(1);
        assertEquals(Material.FARMLAND, world.getBlockAt(-3, 63, -3).getType());
    }

    @Test
    void withoutUsePlacingBreakingAndOpeningAreRefused() {
        Player alex = alex();
        assertFalse(placeMachine(alex));
        assertEquals(Material.AIR, world.getBlockAt(0, 64, 0).getType());
        assertEquals("&3[&AAutoCrop&3] &CYou have no rights", lastMessage(alex));
        placeMachine(steve);
        assertTrue(alex.breakBlock(0, 64, 0).isCancelled());
        assertNotNull(machine());
        alex.use(0, 64, 0);
        assertNull(alex.getOpenInventory());
        // Alex got three messages, one for each refused action.
        assertEquals(3, alex.messages.size());
    }

    @Test
    void foreignRegionsBlockPlacingBreakingAndOpening() {
        Player alex = alex();
        // The region spans x 10..12 and z -2..2. Around the machine at 0,0 with radius 10, x gives
        // 0+10 >= 10 and 0-10 <= 12, and z gives 10 >= -2 and -10 <= 2, so the region counts as
        // near and placing is refused.
        WorldGuardDep.regions.add(new WorldGuardDep.Region("world", 10, -2, 12, 2, alex.getUniqueId()));
        assertFalse(placeMachine(steve));
        assertEquals("&3[&AAutoCrop&3] &CThere should be no foreign regions within a radius of 10 blocks !", lastMessage(steve));
        assertNull(machine());
        WorldGuardDep.regions.clear();
        placeMachine(steve);
        // This region covers only the machine's own column. Breaking is then cancelled without any
        // message, while opening is refused with one.
        WorldGuardDep.regions.add(new WorldGuardDep.Region("world", 0, 0, 0, 0, alex.getUniqueId()));
        int messages = steve.messages.size();
        assertTrue(steve.breakBlock(0, 64, 0).isCancelled());
        assertEquals(messages, steve.messages.size());
        steve.use(0, 64, 0);
        assertNull(steve.getOpenInventory());
        assertEquals("&3[&AAutoCrop&3] &CYou have no rights", lastMessage(steve));
    }

    @Test
    void grassIsTilledFreeAndOtherSoilTakesAnItem() {
        placeMachine(steve);
        // Sand on the first cell has to be replaced at the cost of a dirt item, while the second
        // cell, left as it was, is tilled for nothing.
        world.getBlockAt(-3, 63, -3).setType(Material.SAND);
        Inventory inventory = openInventory();
        inventory.setItem(0, new ItemStack(Material.DIRT, 2));
        turnOn();
        // Visits fall on tick 1 and then every 20 ticks (2981 above is one of them), so 21 ticks
        // cover the first two cells.
        server.tick(21);
        assertEquals(Material.FARMLAND, world.getBlockAt(-3, 63, -3).getType());
        assertEquals(Material.FARMLAND, world.getBlockAt(-3, 63, -2).getType());
        assertEquals(1, inventory.getItem(0).getAmount());
    }

    @Test
    void harvestReplantsInTheSameVisitAndUsesUpTheLastSeed() {
        placeMachine(steve);
        grownWheatOnFirstCell();
        world.getBlockAt(-3, 63, -2).setType(Material.FARMLAND);
        world.getBlockAt(-3, 64, -2).setType(Material.WHEAT);
        Inventory inventory = openInventory();
        inventory.setItem(0, new ItemStack(Material.WHEAT_SEEDS, 1));
        turnOn();
        server.tick(1);
        assertEquals(Material.WHEAT, world.getBlockAt(-3, 64, -3).getType());
        // Harvest and replanting happen in the same visit, so the cell holds wheat again at age 0.
        assertEquals(0, ((Ageable) world.getBlockAt(-3, 64, -3).getBlockData()).getAge());
        // The single seed is used up, which leaves slot 0 empty and puts the harvested wheat in
        // slot 1.
        assertNull(inventory.getItem(0));
        assertEquals(new ItemStack(Material.WHEAT), inventory.getItem(1));
        server.tick(20);
        // The young wheat on the second cell stays.
        assertEquals(1, count(inventory, Material.WHEAT));
    }

    @Test
    void aFullInventoryTurnsTheMachineOffAndTellsTheOwner() {
        placeMachine(steve);
        grownWheatOnFirstCell();
        Inventory inventory = openInventory();
        // Storage slots 0 to 26 are all full of stone, so the harvest has nowhere to go.
        for (int slot = 0; slot < 27; slot++) inventory.setItem(slot, new ItemStack(Material.STONE, 64));
        turnOn();
        server.tick(1);
        assertFalse(machine().isEnabled());
        // This message carries no plug-in prefix, unlike the others.
        assertEquals("&cThe gardener inventory was full", lastMessage(steve));
    }
}
