package com.lanrono.catpocalypse.states.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Helps Create fonts, returns any font the user might need, and can be added to as the game expands.
 **/

public class FontManager {
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;

    /**
     * Initiates the class.
     * @param fontName - name of the file containing the font desired.
     **/
    public FontManager(String fontName){
        generator = new FreeTypeFontGenerator(Gdx.files.internal(fontName));
        // This is a static setting, so it applies to every FreeTypeFontGenerator, not only this
        // one.
        FreeTypeFontGenerator.setMaxTextureSize(FreeTypeFontGenerator.NO_MAXIMUM);
        // One parameter object is reused, so every call must set all the fields it depends on
        // before generating.
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    }

    /**
     * Creates and returns a default font, used all over the code.
     * @param size - size of font
     * @return generated BitmapFont.
     **/
    public BitmapFont getFont(int size){
        setParameter(size);
        parameter.color = Color.WHITE;
        BitmapFont font = generator.generateFont(parameter);
        return font;
    }

    /**
     * Creates and returns a font with a specific color.
     * @param size - size of font
     * @param theColor - Color object
     * @return generated BitmapFont.
     **/
    public BitmapFont getFont(int size, Color theColor){
        setParameter(size);
        parameter.color = theColor;
        BitmapFont font = generator.generateFont(parameter);
        return font;
    }

    /**
     * Sets required parameters for the generator before each font is generated.
     * @param size - size of font
     **/
    private void setParameter(int size){
        parameter.size = size;
        // The border grows by one pixel for every 29 of size: size 20 gives 1, and size 58 gives
        // 3.
        parameter.borderWidth = (size / 29) + 1;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;
    }

    /**
     * Clears and frees memory.
     **/
    public void dispose(){ generator.dispose(); }
}
