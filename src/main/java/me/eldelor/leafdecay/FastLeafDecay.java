/*
 * Bukkit plugin entry point that writes default config and language files, builds the language
 * manager, reads the decay switch, and wires the command handler and tree-break listener,
 * optionally running an update check. The decay flag and language manager are shared state that
 * the command side can toggle, persist or rebuild.
 */
package me.eldelor.leafdecay;

import me.eldelor.leafdecay.commands.FldCommand;
import me.eldelor.leafdecay.listeners.TreeBreakListener;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class FastLeafDecay extends JavaPlugin {

    private LangManager lang;
    private boolean decayEnabled;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Runs before LangManager is constructed, so the copied language files are already in the
        // data folder.
        saveDefaultLangFiles();

        lang = new LangManager(this);
        decayEnabled = getConfig().getBoolean("enabled", true);

        FldCommand fldCommand = new FldCommand(this);
        PluginCommand cmd = getCommand("fastleafdecay");
        // getCommand returns null when the command is not declared in plugin.yml, leaving it
        // unregistered.
        if (cmd != null) {
            cmd.setExecutor(fldCommand);
            cmd.setTabCompleter(fldCommand);
        }

        getServer().getPluginManager().registerEvents(new TreeBreakListener(this), this);

        getLogger().info("FastLeafDecay v" + getDescription().getVersion()
                + " enabled | Author: ExampleDev | Decay: " + (decayEnabled ? "ON" : "OFF"));

        if (getConfig().getBoolean("update-checker", true)) {
            new UpdateChecker(this).check();
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("FastLeafDecay disabled.");
    }

    public LangManager getLang() { return lang; }

    public boolean isDecayEnabled() { return decayEnabled; }

    /**
     * Writes to config.yml as well, so the choice survives reloads and restarts.
     */
    public void setDecayEnabled(boolean enabled) {
        this.decayEnabled = enabled;
        getConfig().set("enabled", enabled);
        saveConfig();
    }

    public void reloadAll() {
        // Config is reread first so the rebuilt LangManager and the decay flag both see the fresh
        // file.
        reloadConfig();
        lang = new LangManager(this);
        decayEnabled = getConfig().getBoolean("enabled", true);
        getLogger().info("[FastLeafDecay] Config reloaded. Decay: " + (decayEnabled ? "ON" : "OFF"));
    }

    private void saveDefaultLangFiles() {
        for (String code : new String[]{"en", "ru", "uk"}) {
            String path = "lang/" + code + ".yml";
            // Copies a bundled file only when it is absent, so edited copies are kept.
            if (!getDataFolder().toPath().resolve(path).toFile().exists()) {
                saveResource(path, false);
            }
        }
    }
}
