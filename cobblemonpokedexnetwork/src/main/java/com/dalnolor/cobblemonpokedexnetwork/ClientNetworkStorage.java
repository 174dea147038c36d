/*
 * Client-side singleton cache of per-species, per-form records; onLogin resets it and the two
 * addNewData overloads fill it.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public class ClientNetworkStorage {
    public static final ClientNetworkStorage INSTANCE = new ClientNetworkStorage();
    private Map<class_2960, Map<String, ClientNetworkEntry>> data = new ConcurrentHashMap<>();

    private ClientNetworkStorage() {
    }

    public void onLogin() {
        // A fresh map drops every record held from the previous server.
        data = new ConcurrentHashMap<>();
    }

    public void addNewData(class_2960 speciesId, String formName, ClientNetworkEntry networkEntry) {
        Map<String, ClientNetworkEntry> forms = data.computeIfAbsent(speciesId, k -> new ConcurrentHashMap<>());
        forms.put(formName, networkEntry);
    }

    public void addNewData(Map<class_2960, Map<String, ClientNetworkEntry>> map) {
        // Replaces the whole form map of each given species rather than merging its forms.
        data.putAll(map);
    }


    /**
     * Returns null for a species with no record.
     */
    public Map<String, ClientNetworkEntry> getInfo(class_2960 speciesId) {
        return data.get(speciesId);
    }
}
