/*
 * Cuts image files into TextureRegions when constructed and hands them out through getters.
 * loadRegions loads each image into a new Texture and reuses the texture field for the next file.
 * It cuts regions from pixel rectangles through createRegion, most of them on a 64-pixel grid and
 * some covering a whole image. Four regions live in static fields, so the static getters return
 * null until a first instance is built, and each new instance replaces them. Every region is
 * flipped vertically as it is made.
 */
package ru.zenvitra.powertwo.font;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteRegions {

    TextureRegion bombIcon;
    TextureRegion heartBreak;
    TextureRegion menuBackground;
    TextureRegion earthBackground;
    TextureRegion[] playerJumpFrames;
    TextureRegion[] springFrames;
    /**
     * Static so that getBlockFrames works without an instance; it stays null until loadRegions has
     * run once.
     */
    static TextureRegion[] blockFrames;
    TextureRegion lifeIcon;
    TextureRegion[] tickerFrames;
    TextureRegion titleBackground;
    TextureRegion cratersBackground;
    /**
     * After loadRegions this holds only the last texture loaded, image/upload.png; every earlier
     * texture is reachable only through its regions.
     */
    Texture texture;
    TextureRegion metalBackground;
    TextureRegion metalTile;
    TextureRegion mountainBackground;
    TextureRegion[] healthFrames;
    TextureRegion[] helicopterDownFrames;
    TextureRegion[] killFrames;
    TextureRegion[] helicopterFrames;
    TextureRegion[] helpFrames;
    TextureRegion meteor;
    TextureRegion spaceBackground;
    TextureRegion[] smallIconFrames;
    TextureRegion scoreIcon;
    TextureRegion shieldIcon;
    TextureRegion iconFrames[];
    TextureRegion[] playerFrames;
    static TextureRegion[] digitFrames;
    TextureRegion[] tileFrames;
    TextureRegion exitIcon;
    TextureRegion[] cellFrames;
    TextureRegion[] highlightFrames;
    TextureRegion[] highlightFlipFrames;
    TextureRegion[] cannonFrames;
    TextureRegion keyIcon;
    TextureRegion uploadIcon;
    TextureRegion deepCosmosBackground;
    static TextureRegion starIcon;
    TextureRegion enterKeyIcon;
    TextureRegion[] historyFrames;
    TextureRegion eraseKeyIcon;
    static TextureRegion whiteBlock;
    TextureRegion shiftKeyIcon;

    /**
     * Creating Texture objects in libGDX needs the GL context, so construct this on the rendering
     * thread once the application has started. This class does not dispose the textures its
     * regions use.
     */
    public SpriteRegions() {
        loadRegions();
    }

    /**
     * TextureRegion measures x and y in pixels from the texture's top-left corner, and flip swaps
     * its texture coordinates on the chosen axes. Every call in loadRegions passes flipY true, so
     * a region added without it would be the other way up from all the others.
     */
    private TextureRegion createRegion(int x, int y, int width, int height, boolean flipX, boolean flipY, Texture texture) {
        TextureRegion tr = new TextureRegion(texture, x, y, width, height);
        tr.flip(flipX, flipY);
        return tr;
    }

    /**
     * Static like its field, so callers can get the white block without an instance, but only
     * after one has been constructed.
     */
    public static TextureRegion getWhiteBlock() {
        return whiteBlock;
    }

    private void loadRegions() {

        // HALF is the 64-pixel grid cell, FULL a 128-pixel double cell, and SIZE the width of each
        // help strip. Cell (column c, row r) starts at x = c*64, y = r*64; e.g. column 3, row 5 is
        // (192, 320).
        final int HALF = 64, FULL = 128, SIZE = 1024;

        // окна подсказок
        texture = new Texture("image/help_window.png");
        // Four strips of 1024 by 512 pixels are stacked down the image at y = 0, 512, 1024 and
        // 1536, so the last one ends at y = 2048.
        helpFrames = new TextureRegion[5];
        helpFrames[0] = createRegion(0, 0, SIZE, SIZE / 2, false, true, texture);
        helpFrames[1] = createRegion(0, SIZE / 2, SIZE, SIZE / 2, false, true, texture);
        helpFrames[2] = createRegion(0, SIZE, SIZE, SIZE / 2, false, true, texture);
        helpFrames[3] = createRegion(0, SIZE + SIZE / 2, SIZE, SIZE / 2, false, true, texture);

        texture = new Texture("textures.png");

        // Slots 0 to 7 run along row 2 (y = 128) at x = 0 to 448. Slots 8 and 9 continue at the
        // start of row 3 (y = 192), e.g. slot 9 is (64, 192).
        tileFrames = new TextureRegion[10];
        tileFrames[0] = createRegion(0*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[1] = createRegion(1*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[2] = createRegion(2*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[3] = createRegion(3*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[4] = createRegion(4*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[5] = createRegion(5*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[6] = createRegion(6*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[7] = createRegion(7*HALF, FULL, HALF, HALF, false, true, texture);
        tileFrames[8] = createRegion(0*HALF, FULL+HALF, HALF, HALF, false, true, texture);
        tileFrames[9] = createRegion(1*HALF, FULL+HALF, HALF, HALF, false, true, texture);

        // One 64-pixel cell at (448, 192), column 7 of row 3, is split into four 32-pixel quarters
        // in the order top-left, top-right, bottom-left, bottom-right.
        smallIconFrames = new TextureRegion[4];
        smallIconFrames[0] = createRegion(448, 192, 32, 32, false, true, texture);
        smallIconFrames[1] = createRegion(480, 192, 32, 32, false, true, texture);
        smallIconFrames[2] = createRegion(448, 224, 32, 32, false, true, texture);
        smallIconFrames[3] = createRegion(480, 224, 32, 32, false, true, texture);

        cannonFrames = new TextureRegion[3];
        // Each cannon frame is one cell wide and two cells tall (64 by 128), starting at y = 256
        // in columns 0 to 2.
        cannonFrames[0] = createRegion(0, FULL * 2, HALF, FULL, false, true, texture);
        cannonFrames[1] = createRegion(1* HALF, FULL * 2, HALF, FULL, false, true, texture);
        cannonFrames[2] = createRegion(2* HALF, FULL * 2, HALF, FULL, false, true, texture);

        cellFrames = new TextureRegion[3];
        // Columns 0 to 2 of row 1, at y = 64.
        cellFrames[0] = createRegion(0, HALF, HALF, HALF, false, true, texture);
        cellFrames[1] = createRegion(HALF, HALF, HALF, HALF, false, true, texture);
        cellFrames[2] = createRegion(2 * HALF, HALF, HALF, HALF, false, true, texture);

        highlightFrames = new TextureRegion[4];
        // A 2 by 2 block of cells, columns 4 and 5 of rows 3 and 4, read left to right and then
        // down.
        highlightFrames[0] = createRegion(4 * HALF, 3 * HALF, HALF, HALF, false, true, texture);
        highlightFrames[1] = createRegion(5 * HALF, 3 * HALF, HALF, HALF, false, true, texture);
        highlightFrames[2] = createRegion(4 * HALF, 4 * HALF, HALF, HALF, false, true, texture);
        highlightFrames[3] = createRegion(5 * HALF, 4 * HALF, HALF, HALF, false, true, texture);

        highlightFlipFrames = new TextureRegion[4];
        // The same four rectangles as highlightFrames, also flipped horizontally, so the mirror
        // images are separate region objects.
        highlightFlipFrames[0] = createRegion(4 * HALF, 3 * HALF, HALF, HALF, true, true, texture);
        highlightFlipFrames[1] = createRegion(5 * HALF, 3 * HALF, HALF, HALF, true, true, texture);
        highlightFlipFrames[2] = createRegion(4 * HALF, 4 * HALF, HALF, HALF, true, true, texture);
        highlightFlipFrames[3] = createRegion(5 * HALF, 4 * HALF, HALF, HALF, true, true, texture);

        digitFrames = new TextureRegion[4];
        // Columns 6 and 7 of rows 0 and 1, at x = 384 and 448, read in the same order as the
        // highlight block.
        digitFrames[0] = createRegion(6*HALF, 0, HALF, HALF, false, true, texture);
        digitFrames[1] = createRegion( 7*HALF, 0, HALF, HALF, false, true, texture);
        digitFrames[2] = createRegion(6*HALF, 1*HALF, HALF, HALF, false, true, texture);
        digitFrames[3] = createRegion(7* HALF, HALF, HALF, HALF, false, true, texture);

        blockFrames = new TextureRegion[5];
        // Slot 0 comes from row 0 column 1, slots 1 to 3 from row 1 columns 3 to 5, and slot 4
        // from row 3 column 3, so slot order does not follow grid order.
        blockFrames[0] = createRegion(1 * HALF, 0* HALF, HALF, HALF, false, true, texture);
        blockFrames[1] = createRegion(3 * HALF, HALF, HALF, HALF, false, true, texture);
        blockFrames[2] = createRegion(4 * HALF, HALF, HALF, HALF, false, true, texture);
        blockFrames[3] = createRegion(5 * HALF, HALF, HALF, HALF, false, true, texture);
        blockFrames[4] = createRegion(3 * HALF, 3 * HALF, HALF, HALF, false, true, texture);
        createRegion(2 * HALF, 3 * HALF + 1, HALF - 1, HALF - 1, false, true, texture);

        // The cell at the origin, with its size written as 64 rather than HALF.
        exitIcon = createRegion(0, 0, 64, 64, false, true, texture);

        // (384, 192) is column 6 of row 3, next to the cell that smallIconFrames splits.
        starIcon = createRegion(384, 192, 64, 64, false, true, texture);

        // The key, enter, erase and shift key faces sit in consecutive cells 3 to 6 of row 5
        // (y=320).
        keyIcon = createRegion(3 * HALF, 5 * HALF, HALF, HALF, false, true, texture);

        enterKeyIcon = createRegion(4 * HALF, 5 * HALF, HALF, HALF, false, true, texture);

        eraseKeyIcon = createRegion(5 * HALF, 5 * HALF, HALF, HALF, false, true, texture);

        shiftKeyIcon = createRegion(6 * HALF, 5*HALF, HALF, HALF, false, true, texture);

        // Shield, bomb, life and score icons fill row 0, columns 2 to 5, at x = 128, 192, 256 and
        // 320.
        shieldIcon = createRegion(2 * HALF, 0, HALF, HALF, false, true, texture);
        bombIcon = createRegion(3 * HALF, 0, HALF, HALF, false, true, texture);
        lifeIcon = createRegion(4 * HALF, 0, HALF, HALF, false, true, texture);
        scoreIcon = createRegion(5 * HALF, 0, HALF, HALF, false, true, texture);
        iconFrames = new TextureRegion[5];
        // Slot 0 is the same region object as shieldIcon, so a flip or change on one shows in the
        // other.
        iconFrames[0] = shieldIcon;

        texture = new Texture("ticker.png");
        // Three 128-pixel squares of a 256-pixel block: top-left, bottom-left, then top-right.
        tickerFrames = new TextureRegion[3];
        tickerFrames[0] = createRegion(0, 0, FULL, FULL, false, true, texture);
        tickerFrames[1] = createRegion(0, FULL, FULL, FULL, false, true, texture);
        tickerFrames[2] = createRegion(FULL, 0, FULL, FULL, false, true, texture);

        texture = new Texture("player/playermove.png");
        // playerFrames and playerJumpFrames walk one two-column grid of 64-pixel cells in reading
        // order. The move frames take (0,0), (64,0) and (0,64), and the jump frames continue at
        // (64,64), (0,128) and (64,128).
        playerFrames = new TextureRegion[3];
        playerFrames[0] = createRegion( 0, 0, HALF, HALF, false, true, texture);
        playerFrames[1] = createRegion( HALF, 0, HALF, HALF, false, true, texture);
        playerFrames[2] = createRegion( 0, HALF, HALF, HALF, false, true, texture);

        playerJumpFrames = new TextureRegion[3];
        playerJumpFrames[0] = createRegion( HALF, HALF, HALF, HALF, false, true, texture);
        playerJumpFrames[1] = createRegion( 0, FULL, HALF, HALF, false, true, texture);
        playerJumpFrames[2] = createRegion( HALF, FULL, HALF, HALF, false, true, texture);

        texture = new Texture("player/killplayer.png");
        // Eight cells, two columns by four rows, read left to right and then down; e.g. slot 5 is
        // (64, 128).
        killFrames = new TextureRegion[8];
        killFrames[0] = createRegion( 0, 0, HALF, HALF, false, true, texture);
        killFrames[1] = createRegion( HALF, 0, HALF, HALF, false, true, texture);
        killFrames[2] = createRegion( 0, HALF, HALF, HALF, false, true, texture);
        killFrames[3] = createRegion( HALF, HALF, HALF, HALF, false, true, texture);
        killFrames[4] = createRegion( 0, FULL, HALF, HALF, false, true, texture);
        killFrames[5] = createRegion( HALF, FULL, HALF, HALF, false, true, texture);
        killFrames[6] = createRegion( 0, FULL + HALF, HALF, HALF, false, true, texture);
        killFrames[7] = createRegion( HALF, FULL + HALF, HALF, HALF, false, true, texture);

        //вертолет
        texture = new Texture("helicopter/helicopter.png");
        // A 2 by 2 block of 64-pixel cells in reading order; helicopterDownFrames cuts the same
        // layout from its own image.
        helicopterFrames = new TextureRegion[4];
        helicopterFrames[0] = createRegion( 0, 0, HALF, HALF, false, true, texture);
        helicopterFrames[1] = createRegion( HALF, 0, HALF, HALF, false, true, texture);
        helicopterFrames[2] = createRegion( 0, HALF, HALF, HALF, false, true, texture);
        helicopterFrames[3] = createRegion( HALF, HALF, HALF, HALF, false, true, texture);

        texture = new Texture("helicopter/helicopter_down.png");
        helicopterDownFrames = new TextureRegion[4];
        helicopterDownFrames[0] = createRegion( 0, 0, HALF, HALF, false, true, texture);
        helicopterDownFrames[1] = createRegion( HALF, 0, HALF, HALF, false, true, texture);
        helicopterDownFrames[2] = createRegion( 0, HALF, HALF, HALF, false, true, texture);
        helicopterDownFrames[3] = createRegion( HALF, HALF, HALF, HALF, false, true, texture);

        texture = new Texture("image/health.png");
        // Two 8 by 8 pixel squares side by side, at x = 0 and x = 8.
        healthFrames = new TextureRegion[2];
        healthFrames[0] = createRegion( 0, 0, 8, 8, false, true, texture);
        healthFrames[1] = createRegion( 8, 0, 8, 8, false, true, texture);

        // пружинка
        texture = new Texture("image/spring.png");
        // Same 2 by 2 layout as the helicopter frames.
        springFrames = new TextureRegion[4];
        springFrames[0] = createRegion( 0, 0, HALF, HALF, false, true, texture);
        springFrames[1] = createRegion( HALF, 0, HALF, HALF, false, true, texture);
        springFrames[2] = createRegion( 0, HALF, HALF, HALF, false, true, texture);
        springFrames[3] = createRegion( HALF, HALF, HALF, HALF, false, true, texture);

        // Slots 0 to 3 are 512 by 192 strips of history01 at y = 0, 192, 384 and 576; slots 4 to 7
        // take the same offsets from history02.
        historyFrames = new TextureRegion[8];
        texture = new Texture("background/history01.png");
        historyFrames[0] = createRegion( 0, 0, 512, 192, false, true, texture);
        historyFrames[1] = createRegion( 0, 192, 512, 192, false, true, texture);
        historyFrames[2] = createRegion( 0, 192 * 2, 512, 192, false, true, texture);
        historyFrames[3] = createRegion( 0, 192 * 3, 512, 192, false, true, texture);

        texture = new Texture("background/history02.png");
        historyFrames[4] = createRegion( 0, 0, 512, 192, false, true, texture);
        historyFrames[5] = createRegion( 0, 192, 512, 192, false, true, texture);
        historyFrames[6] = createRegion( 0, 192 * 2, 512, 192, false, true, texture);
        historyFrames[7] = createRegion( 0, 192 * 3, 512, 192, false, true, texture);

        texture = new Texture("background/space.png");
        // Whole-image regions take their size from the texture itself, so the image can change
        // size without a change here.
        spaceBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);
        texture = new Texture("image/meteor.png");
        meteor = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);
        texture = new Texture("background/earth_map.png");
        earthBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

        texture = new Texture("image/whiteblock.png");
        whiteBlock = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);
        texture = new Texture("image/skull.png");
        createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);
        // No field keeps this region, so its texture is released at once.
        texture.dispose();
        texture = new Texture("image/heart_break.png");
        heartBreak = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

       texture = new Texture("background/mountain.png");
       mountainBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

        texture = new Texture("background/craters.png");
        cratersBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

        texture = new Texture("background/metal.png");
        metalBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

        texture = new Texture("image/metal.png");
        // Only the top-left 64 by 64 pixels of this image are used.
        metalTile = createRegion(0, 0, HALF, HALF, false, true, texture);

        texture = new Texture("image/menu.png");
        // A fixed 256 by 64 rectangle at the origin, independent of the image's size.
        menuBackground = createRegion(0, 0, 256, 64, false, true, texture);

        texture = new Texture("background/title.png");
        titleBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

        texture = new Texture("background/deepcosmos.png");
        deepCosmosBackground = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);

        texture = new Texture("image/upload.png");
        uploadIcon = createRegion(0, 0, texture.getWidth(), texture.getHeight(), false, true, texture);
    }

    public static TextureRegion getStarIcon() {
        return starIcon;
    }

    /**
     * Returns the shared array itself, not a copy, so a change to its slots is seen by every
     * caller.
     */
    public static TextureRegion[] getDigitFrames() {
        return digitFrames;
    }

    public static TextureRegion[] getBlockFrames() {
        return blockFrames;
    }

    public TextureRegion getBombIcon() {
        return bombIcon;
    }

    public TextureRegion getShieldIcon() {
        return shieldIcon;
    }

    public TextureRegion getMenuBackground() {
        return menuBackground;
    }

    public TextureRegion getMeteor() {
        return meteor;
    }

    public TextureRegion getScoreIcon() {
        return scoreIcon;
    }

    public TextureRegion getMetalTile() {
        return metalTile;
    }

    public TextureRegion[] getPlayerJumpFrames() {
        return playerJumpFrames;
    }

    public TextureRegion[] getPlayerFrames() {
        return playerFrames;
    }

    public TextureRegion getLifeIcon() {
        return lifeIcon;
    }

    public TextureRegion[] getSmallIconFrames() {
        return smallIconFrames;
    }

    public TextureRegion[] getSpringFrames() {
        return springFrames;
    }

    public TextureRegion[] getTileFrames() {
        return tileFrames;
    }

    public TextureRegion[] getTickerFrames() {
        return tickerFrames;
    }

    public TextureRegion getTitleBackground() {
        return titleBackground;
    }

    public TextureRegion getCratersBackground() {
        return cratersBackground;
    }

    public TextureRegion getMetalBackground() {
        return metalBackground;
    }

    public TextureRegion getMountainBackground() {
        return mountainBackground;
    }

    public TextureRegion getSpaceBackground() {
        return spaceBackground;
    }

    public TextureRegion[] getCellFrames() {
        return cellFrames;
    }

    public TextureRegion[] getHighlightFrames() {
        return highlightFrames;
    }

    public TextureRegion[] getHighlightFlipFrames() {
        return highlightFlipFrames;
    }

    public TextureRegion getExitIcon() {
        return exitIcon;
    }

    public TextureRegion getDeepCosmosBackground() {
        return deepCosmosBackground;
    }

    public TextureRegion getEarthBackground() {
        return earthBackground;
    }

    public TextureRegion getKeyIcon() {
        return keyIcon;
    }

    public TextureRegion getUploadIcon() {
        return uploadIcon;
    }

    public TextureRegion[] getCannonFrames() {
        return cannonFrames;
    }

    public TextureRegion[] getHealthFrames() {
        return healthFrames;
    }

    public TextureRegion getHeartBreak() {
        return heartBreak;
    }

    public TextureRegion[] getHelicopterFrames() {
        return helicopterFrames;
    }

    public TextureRegion[] getHelicopterDownFrames() {
        return helicopterDownFrames;
    }

    public TextureRegion[] getHelpFrames() {
        return helpFrames;
    }

    public TextureRegion[] getHistoryFrames() {
        return historyFrames;
    }

    public TextureRegion[] getKillFrames() {
        return killFrames;
    }

    public TextureRegion getEraseKeyIcon() {
        return eraseKeyIcon;
    }

    public TextureRegion getEnterKeyIcon() {
        return enterKeyIcon;
    }

    public TextureRegion getShiftKeyIcon() {
        return shiftKeyIcon;
    }
}
