package com.lannetor.helloneighboroverwatch.model;

import java.util.List;

/**
 * The served list: {"wallpapers": [image urls]}.
 */
public class WallpaperResponse {
    private List<String> wallpapers;

    public List<String> getWallpapers() {
        return wallpapers;
    }
}
