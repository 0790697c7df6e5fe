/*
 * Builds and opens a 45-slot chest-style menu listing the plugin's miniatures for one player, with
 * one head item per miniature plus a barrier item for removal. Slot positions are read once from
 * the plugin config into static fields when the class is first initialized. Names, lore and the
 * menu title are read fresh from the config on every call. The single method creates each item and
 * gives it a colored display name and a three-line lore whose last line reports locked or unlocked
 * status from the player's permissions. It then writes the metas back, places the items at the
 * configured slots and opens the inventory for the player.
 */
package ml.eldub.miniatures.gui;

import java.util.ArrayList;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.textures.Skull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * The class keeps no instance state; the slot fields are public and static, so other code can read
 * the same positions used here for placement.
 */
public class Menu {
	
	// GUI slots
	
	public static Integer koalaSlot = Main.getInstance().getConfig().getInt("menu.slots.koala");
	/**
	 * Each slot field is filled from menu.slots.<key> during class initialization, so
	 * Main.getInstance() must already return the loaded plugin before anything first touches Menu.
	 * The initializers run only once, so reloading the config does not by itself refresh these
	 * values. Bukkit's getInt returns 0 for a missing key, so an absent entry puts that item in
	 * the top-left slot.
	 */
	public static Integer alienSlot = Main.getInstance().getConfig().getInt("menu.slots.alien");
	public static Integer devilSlot = Main.getInstance().getConfig().getInt("menu.slots.devil");
	public static Integer enderSlot = Main.getInstance().getConfig().getInt("menu.slots.ender");
	public static Integer pandaSlot = Main.getInstance().getConfig().getInt("menu.slots.panda");
	public static Integer ghostSlot = Main.getInstance().getConfig().getInt("menu.slots.ghost");
	public static Integer sheepSlot = Main.getInstance().getConfig().getInt("menu.slots.sheep");
	public static Integer zombieSlot = Main.getInstance().getConfig().getInt("menu.slots.zombie");
	public static Integer creeperSlot = Main.getInstance().getConfig().getInt("menu.slots.creeper");
	public static Integer dragonSlot = Main.getInstance().getConfig().getInt("menu.slots.dragon");
	/**
	 * The field is named jaketd but reads the config key jake, so the entry that positions this
	 * item is menu.slots.jake.
	 */
	public static Integer jaketdSlot = Main.getInstance().getConfig().getInt("menu.slots.jake");
	public static Integer pikachuSlot = Main.getInstance().getConfig().getInt("menu.slots.pikachu");
	public static Integer penguinSlot = Main.getInstance().getConfig().getInt("menu.slots.penguin");
	public static Integer astronautSlot = Main.getInstance().getConfig().getInt("menu.slots.astronaut");
	public static Integer teddybearSlot = Main.getInstance().getConfig().getInt("menu.slots.teddybear");
	public static Integer grimSlot = Main.getInstance().getConfig().getInt("menu.slots.grimreaper");
    public static Integer robotSlot = Main.getInstance().getConfig().getInt("menu.slots.robot");
    /**
     * The remove button's slot is configured like the others; usable values for all these fields
     * are 0 to 44, the index range of the 45-slot menu built below.
     */
    public static Integer removeSlot = Main.getInstance().getConfig().getInt("menu.slots.remove");
	
    /**
     * Rebuilds every item and a new inventory on each call, so lore reflects the player's
     * permissions at the moment of opening and edited config text shows up on the next open. Every
     * config key read here must exist with a string value: getString gives null for a missing key
     * with no default, and the chained replace calls then throw before the menu opens.
     */
    public static void openMiniatureList(Player player) {
    	
    	// We'll create the GUI here.
    	Inventory miniatureList = Bukkit.getServer().createInventory(null, 45, Main.getInstance().getConfig().getString("messages.gui.guiName").replace("&", "§"));
    	
    	
    	// Create every item to equip that you need.
    	
    	// Skulls
    	
    			ItemStack alien = Skull.getSkull("http://textures.minecraft.net/texture/fd7a38fb6d42f78ffe29db42e4661411a087f1e6acd9f22836d4a5849015c24e");
    			// Custom-textured heads come from Skull.getSkull with a texture URL; their metas
    			// are cast to SkullMeta further down, so getSkull is expected to return a head
    			// item.
    			ItemStack devil = Skull.getSkull("http://textures.minecraft.net/texture/9da39269ef45f825ec61bb4f8aa09bd3cf07996fb6fac338a6e91d6699ae425");
    	        ItemStack koala = Skull.getSkull("http://textures.minecraft.net/texture/3696b3d610ba9e4ff18d7f7ebd8bb28b5a11e1c3ecde76f41b97bd21eaf552");
    	        ItemStack ender = Skull.getSkull("http://textures.minecraft.net/texture/9a4f6a9f9277305f7c99d81496282c764f9aa574c3786ce6dd466970532b7f");
    	        ItemStack panda = Skull.getSkull("http://textures.minecraft.net/texture/b4ca3826b092847484347bd6ffa13daf44193ec72547b3d7996fe18532e8191");
    	        ItemStack ghost = Skull.getSkull("http://textures.minecraft.net/texture/68d2183640218ab330ac56d2aab7e29a9790a545f691619e38578ea4a69ae0b6");
    	        ItemStack sheep = Skull.getSkull("http://textures.minecraft.net/texture/7995f2884f5e9e3c2811d0eccec05418b9e082d7b4782cad9a9a7bf23243f95");
    	        ItemStack dragon = Skull.getSkull("http://textures.minecraft.net/texture/542b91d6d89f99f852b96dd2dba896ee6b2f4cc9b7e6a712809ec9c5ac8bdad8");
    	        ItemStack jaketd = Skull.getSkull("http://textures.minecraft.net/texture/669d1873f76751718aa2bcd941d51af7adfe4d2b2db82ada37c370bf594321d");
    	        ItemStack pikachu = Skull.getSkull("http://textures.minecraft.net/texture/f8f6f4dc5481a5fed44fcde7d9fb483fecb3507f6bb92408b846c747a9cf0c0");
    	        ItemStack penguin = Skull.getSkull("http://textures.minecraft.net/texture/b1a84e4c185d639ab640d9cea882af619a8f592b3a83ac292486b4ccff831b");
    	        ItemStack astronaut = Skull.getSkull("http://textures.minecraft.net/texture/73c2ebddd1583668d84f586cccc9f195298812fac52def2bae3b83bdd2c5595d");
    	        ItemStack teddybear = Skull.getSkull("http://textures.minecraft.net/texture/fbcaa3275beef5e61bea638f1a8c927c282325c7ff4555743c67272e57262");
    		    ItemStack grimreaper = Skull.getSkull("http://textures.minecraft.net/texture/87a5c16af1fee7a8e1f42a1fd9cf3497e54db2331a68fdb329bc4f7d248d");
                ItemStack robot = Skull.getSkull("http://textures.minecraft.net/texture/16fc8c86bf9499b8ddf16763466082f84b53237d61f56afa685ac619695fe");
                // Zombie and creeper use the built-in head item with a damage value choosing the
                // variant, so no texture lookup is needed; their metas are still SkullMeta, which
                // lets them go through the same steps as the textured heads.
                ItemStack zombie = new ItemStack(Material.SKULL_ITEM,1,(short)2);
    		    ItemStack creeper = new ItemStack(Material.SKULL_ITEM,1,(short)4);
    		    // The barrier is the only item that is not a head, which is why its meta is
    		    // handled as plain ItemMeta below.
    		    ItemStack remove = new ItemStack(Material.BARRIER,1,(short)3);
    			
    			// Each meta is fetched once and then edited through the name and lore steps; those
    			// edits reach the item only when setItemMeta is called further down, so every meta
    			// must go back onto the same item it came from.
    			SkullMeta alienMeta = (SkullMeta) alien.getItemMeta();
    	        SkullMeta robotMeta = (SkullMeta) robot.getItemMeta();
    			SkullMeta devilMeta = (SkullMeta) devil.getItemMeta();
    	        SkullMeta koalaMeta = (SkullMeta) koala.getItemMeta();
    	        SkullMeta enderMeta = (SkullMeta) ender.getItemMeta();
    	        SkullMeta pandaMeta = (SkullMeta) panda.getItemMeta();
    	        SkullMeta ghostMeta = (SkullMeta) ghost.getItemMeta();
    	        SkullMeta sheepMeta = (SkullMeta) sheep.getItemMeta();
    	        SkullMeta dragonMeta = (SkullMeta) dragon.getItemMeta();
    	        SkullMeta zombieMeta = (SkullMeta) zombie.getItemMeta();
    	        SkullMeta jaketdMeta = (SkullMeta) jaketd.getItemMeta();
    	        SkullMeta pikachuMeta = (SkullMeta) pikachu.getItemMeta();
    	        SkullMeta penguinMeta = (SkullMeta) penguin.getItemMeta();
    	        SkullMeta creeperMeta = (SkullMeta) creeper.getItemMeta();
    	        SkullMeta astronautMeta = (SkullMeta) astronaut.getItemMeta();
    	        SkullMeta teddybearMeta = (SkullMeta) teddybear.getItemMeta();
    	        SkullMeta grimMeta = (SkullMeta) grimreaper.getItemMeta();
    	        // The barrier's meta stays as ItemMeta; casting it to SkullMeta like the others
    	        // would throw ClassCastException.
    	        ItemMeta removeMeta = remove.getItemMeta();
    	        
                // Display names come from messages.gui.<key>; replacing every & with § turns
                // config color codes such as &c into Minecraft formatting codes, and it converts
                // every ampersand in the text, not only those starting a code.
                alienMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.alien").replace("&", "§"));
    			devilMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.devil").replace("&", "§"));
    	        koalaMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.koala").replace("&", "§"));
    	        enderMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.ender").replace("&", "§"));
    	        pandaMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.panda").replace("&", "§"));
    	        ghostMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.ghost").replace("&", "§"));
    	        sheepMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.sheep").replace("&", "§"));
    	        dragonMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.dragon").replace("&", "§"));
    	        zombieMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.zombie").replace("&", "§"));
    	        jaketdMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.jake").replace("&", "§"));
    	        pikachuMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.pikachu").replace("&", "§"));
    	        penguinMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.penguin").replace("&", "§"));
    	        creeperMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.creeper").replace("&", "§"));
    	        astronautMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.astronaut").replace("&", "§"));
    	        teddybearMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.teddybear").replace("&", "§"));
    	        grimMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.grimreaper").replace("&", "§"));
                robotMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.robot").replace("&", "§"));
                // The barrier's name uses messages.gui.remove, from the same section as the
                // miniature names and the locked and unlocked texts.
                removeMeta.setDisplayName(Main.getInstance().getConfig().getString("messages.gui.remove").replace("&", "§"));
    	        
    			
    			
    			// Lore
    			
    			ArrayList<String> removeLore = new ArrayList<String>();
    			// There is one lore list per item, filled in three steps below: a description
    			// line, a blank spacer, then a status or action line. The lists are handed to
    			// setLore only after all three additions.
    			ArrayList<String> alienLore = new ArrayList<String>();
    	        ArrayList<String> robotLore = new ArrayList<String>();
    			ArrayList<String> devilLore = new ArrayList<String>();
    	        ArrayList<String> koalaLore = new ArrayList<String>();
    	        ArrayList<String> enderLore = new ArrayList<String>();
    	        ArrayList<String> pandaLore = new ArrayList<String>();
    	        ArrayList<String> ghostLore = new ArrayList<String>();
    	        ArrayList<String> sheepLore = new ArrayList<String>();
    	        ArrayList<String> dragonLore = new ArrayList<String>();
    	        ArrayList<String> zombieLore = new ArrayList<String>();
    	        ArrayList<String> jaketdLore = new ArrayList<String>();
    	        ArrayList<String> pikachuLore = new ArrayList<String>();
    	        ArrayList<String> penguinLore = new ArrayList<String>();
    	        ArrayList<String> creeperLore = new ArrayList<String>();
    	        ArrayList<String> astronautLore = new ArrayList<String>();
    	        ArrayList<String> teddybearLore = new ArrayList<String>();
    	        ArrayList<String> grimLore = new ArrayList<String>();
    	        
    	        
                // Description lines come from messages.lores.<key>, a section separate from
                // messages.gui, which supplies the names and status texts.
                removeLore.add(Main.getInstance().getConfig().getString("messages.lores.remove").replace("%nl%","\nl").replace("&", "§"));
                alienLore.add(Main.getInstance().getConfig().getString("messages.lores.alien").replace("%nl%","\nl").replace("&", "§"));
    	        robotLore.add(Main.getInstance().getConfig().getString("messages.lores.robot").replace("%nl%","\nl").replace("&", "§"));
    	        devilLore.add(Main.getInstance().getConfig().getString("messages.lores.devil").replace("%nl%","\nl").replace("&", "§"));
    	        koalaLore.add(Main.getInstance().getConfig().getString("messages.lores.koala").replace("%nl%","\nl").replace("&", "§"));
    	        enderLore.add(Main.getInstance().getConfig().getString("messages.lores.ender").replace("%nl%","\nl").replace("&", "§"));
    	        pandaLore.add(Main.getInstance().getConfig().getString("messages.lores.panda").replace("%nl%","\nl").replace("&", "§"));
    	        ghostLore.add(Main.getInstance().getConfig().getString("messages.lores.ghost").replace("%nl%","\nl").replace("&", "§"));
    	        sheepLore.add(Main.getInstance().getConfig().getString("messages.lores.sheep").replace("%nl%","\nl").replace("&", "§"));
    	        dragonLore.add(Main.getInstance().getConfig().getString("messages.lores.dragon").replace("%nl%","\nl").replace("&", "§"));
    	        zombieLore.add(Main.getInstance().getConfig().getString("messages.lores.zombie").replace("%nl%","\nl").replace("&", "§"));
    	        jaketdLore.add(Main.getInstance().getConfig().getString("messages.lores.jake").replace("%nl%","\nl").replace("&", "§"));
    	        pikachuLore.add(Main.getInstance().getConfig().getString("messages.lores.pikachu").replace("%nl%","\nl").replace("&", "§"));
    	        penguinLore.add(Main.getInstance().getConfig().getString("messages.lores.penguin").replace("%nl%","\nl").replace("&", "§"));
    	        creeperLore.add(Main.getInstance().getConfig().getString("messages.lores.creeper").replace("%nl%","\nl").replace("&", "§"));
    	        astronautLore.add(Main.getInstance().getConfig().getString("messages.lores.astronaut").replace("%nl%","\nl").replace("&", "§"));
    	        teddybearLore.add(Main.getInstance().getConfig().getString("messages.lores.teddybear").replace("%nl%","\nl").replace("&", "§"));
    	        grimLore.add(Main.getInstance().getConfig().getString("messages.lores.grimreaper").replace("%nl%","\nl").replace("&", "§"));
    	        
    	        // Permission Check for those who haven't the miniature set.
    	        
    	        removeLore.add("");
                // No permission check follows for remove; its third line is always
                // messages.lores.equip, so every player sees the same barrier lore.
                removeLore.add(Main.getInstance().getConfig().getString("messages.lores.equip").replace("%nl%","\nl").replace("&", "§"));
                // An empty string adds a blank lore line, so every miniature's lore ends up as
                // exactly three lines: description, blank, then locked or unlocked.
                alienLore.add("");
                robotLore.add("");
                devilLore.add("");
                koalaLore.add("");
                enderLore.add("");
                pandaLore.add("");
                sheepLore.add("");
                ghostLore.add("");
                dragonLore.add("");
                zombieLore.add("");
                jaketdLore.add("");
                pikachuLore.add("");
                penguinLore.add("");
                creeperLore.add("");
                astronautLore.add("");
                teddybearLore.add("");
                grimLore.add("");
    	        
    	        // A miniature shows as locked only when the player lacks both its own
    	        // cubeminiatures.use node and the cubeminiatures.* wildcard; holding either one is
    	        // enough for unlocked. For example, a player with only cubeminiatures.use.panda
    	        // sees panda unlocked and the other sixteen miniatures locked, while a player
    	        // granted cubeminiatures.* sees all seventeen unlocked.
    	        if(!player.hasPermission("cubeminiatures.use.alien") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	// The locked and unlocked texts are shared by every miniature and read from
    	        	// messages.gui, so changing either key changes that line on all seventeen
    	        	// items at once.
    	        	alienLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	// Reached when either permission is held; with the wildcard, no per-miniature
    	        	// node needs to be granted alongside it.
    	        	alienLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        // Each miniature has its own permission node in this form. The grimreaper node
    	        // follows the config key name, not the variable name; jake's is jakethedog.
    	        if(!player.hasPermission("cubeminiatures.use.robot") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	robotLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	robotLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.devil") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	devilLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	devilLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.koala") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	koalaLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	koalaLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.ender") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	enderLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	enderLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.panda") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	pandaLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	pandaLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.ghost") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	ghostLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	ghostLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.sheep") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	sheepLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	sheepLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.dragon") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	dragonLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	dragonLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        // Zombie and creeper go through the same permission check as the textured heads,
    	        // even though their items are built differently.
    	        if(!player.hasPermission("cubeminiatures.use.zombie") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	zombieLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	zombieLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        // The node here is cubeminiatures.use.jakethedog, the one that /cm get jake and the
    	        // menu click check, while the variables use jaketd.
    	        if(!player.hasPermission("cubeminiatures.use.jakethedog") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	jaketdLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	jaketdLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.pikachu") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	pikachuLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	pikachuLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.penguin") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	penguinLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	penguinLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.creeper") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	creeperLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	creeperLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.astronaut") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	astronautLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	astronautLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        if(!player.hasPermission("cubeminiatures.use.teddybear") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	teddybearLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	teddybearLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        // After this last check every lore list holds its three lines and is ready to be
    	        // attached to its meta.
    	        if(!player.hasPermission("cubeminiatures.use.grimreaper") && !player.hasPermission("cubeminiatures.*"))
    	        {
    	        	grimLore.add(Main.getInstance().getConfig().getString("messages.gui.locked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        else
    	        {
    	        	grimLore.add(Main.getInstance().getConfig().getString("messages.gui.unlocked").replace("%nl%","\nl").replace("&", "§"));
    	        }
    	        
    	        
    	        // Lore must be set before the setItemMeta calls below, since the items are only
    	        // updated through those calls; moving these lines after them would leave the items
    	        // without lore.
    	        removeMeta.setLore(removeLore);
    			alienMeta.setLore(alienLore);
    	        robotMeta.setLore(robotLore);
    			devilMeta.setLore(devilLore);
    	        koalaMeta.setLore(koalaLore);
    	        enderMeta.setLore(enderLore);
    	        pandaMeta.setLore(pandaLore);
    	        ghostMeta.setLore(ghostLore);
    	        sheepMeta.setLore(sheepLore);
    	        dragonMeta.setLore(dragonLore);
    	        zombieMeta.setLore(zombieLore);
    	        jaketdMeta.setLore(jaketdLore);
    	        pikachuMeta.setLore(pikachuLore);
    	        penguinMeta.setLore(penguinLore);
    	        creeperMeta.setLore(creeperLore);
    	        astronautMeta.setLore(astronautLore);
    	        teddybearMeta.setLore(teddybearLore);
    	        grimMeta.setLore(grimLore);
    			
    			
    			// Apply the metas to the items.
    			
    			alien.setItemMeta(alienMeta);
    	        // Writing each edited meta back is what gives the item its name and lore; the
    	        // order among these calls does not matter because each one touches only its own
    	        // item.
    	        robot.setItemMeta(robotMeta);
    			devil.setItemMeta(devilMeta);
    	        koala.setItemMeta(koalaMeta);
    	        ender.setItemMeta(enderMeta);
    	        panda.setItemMeta(pandaMeta);
    	        sheep.setItemMeta(sheepMeta);
    	        ghost.setItemMeta(ghostMeta);
    	        dragon.setItemMeta(dragonMeta);
    	        zombie.setItemMeta(zombieMeta);
    	        pikachu.setItemMeta(pikachuMeta);
    	        jaketd.setItemMeta(jaketdMeta);
    	        creeper.setItemMeta(creeperMeta);
    	        penguin.setItemMeta(penguinMeta);
    	        astronaut.setItemMeta(astronautMeta);
    	        teddybear.setItemMeta(teddybearMeta);
    	        grimreaper.setItemMeta(grimMeta);
    	        remove.setItemMeta(removeMeta);
    			
    			
    	        // setItem places each finished item at its configured slot; if two slot fields
    	        // share a value, the later call wins. For example, with koalaSlot and removeSlot
    	        // both 0, the barrier placed by the last call replaces the koala head. Since a
    	        // missing slot key reads as 0, several missing keys collapse onto slot 0, and only
    	        // the last of them in the order below stays visible.
    	        miniatureList.setItem(koalaSlot, koala);
    			miniatureList.setItem(enderSlot, ender);
    			miniatureList.setItem(pandaSlot, panda);
    			miniatureList.setItem(zombieSlot, zombie);
    			miniatureList.setItem(jaketdSlot, jaketd);
    			miniatureList.setItem(pikachuSlot, pikachu);
    			miniatureList.setItem(creeperSlot, creeper);
    			miniatureList.setItem(teddybearSlot, teddybear);
    			miniatureList.setItem(sheepSlot, sheep);
    			miniatureList.setItem(astronautSlot, astronaut);
    			miniatureList.setItem(dragonSlot, dragon);
    			miniatureList.setItem(penguinSlot, penguin);
    			miniatureList.setItem(alienSlot, alien);
    	        miniatureList.setItem(robotSlot, robot);
    			miniatureList.setItem(ghostSlot, ghost);
    			miniatureList.setItem(devilSlot, devil);
    			miniatureList.setItem(grimSlot, grimreaper);
    			// The remove button is placed last, so it overrides any miniature configured for
    			// the same slot.
    			miniatureList.setItem(removeSlot, remove);
    			
    			
    			// Open the GUI
    			player.openInventory(miniatureList);
	               }
}
