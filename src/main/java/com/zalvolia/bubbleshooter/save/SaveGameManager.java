package com.zalvolia.bubbleshooter.save;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SaveGameManager {

    private static final String SAVE_GAME_FILE = "savegame2.dat";

    private Context context;

    public SaveGameManager(Context context) {
        this.context = context;
    }

    public void saveGame(GameData gameData) throws IOException {
        final File saveGameFolder = new File(getSaveGameFolder());
        saveGameFolder.mkdirs();

        final String saveGamePath = getSaveGamePath();

        boolean failed = true;
        final FileOutputStream fos = new FileOutputStream(saveGamePath);
        try {
            final ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(gameData);
            oos.close();

            failed = false;
        } finally {
            if (failed) {
                try {
                    fos.close();
                } catch (Exception e) {
                    // Ignore
                }

                // Do not leave a partially written save file behind
                new File(saveGamePath).delete();
            }
        }
    }

    private String getSaveGameFolder() {
        final StringBuilder sb = new StringBuilder(256);

        sb.append(Environment.getExternalStorageDirectory());
        sb.append(File.separator);
        sb.append(context.getPackageName());
        sb.append(File.separator);
        sb.append("files");

        return sb.toString();
    }

    private String getSaveGamePath() {
        final StringBuilder sb = new StringBuilder(256);

        sb.append(getSaveGameFolder());
        sb.append(File.separator);
        sb.append(SAVE_GAME_FILE);

        return sb.toString();
    }

    public GameData loadGame() throws IOException {
        GameData gameData = null;

        String saveGamePath = getSaveGamePath();

        boolean failed = true;
        FileInputStream fis = new FileInputStream(saveGamePath);

        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            try {
                gameData = (GameData) ois.readObject();
            } catch (ClassNotFoundException e) {
                return null;
            } finally {
                try {
                    ois.close();
                } catch (Exception e) {
                    // Ignore
                }
            }

            failed = false;
        } finally {
            if (failed) {
                try {
                    fis.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }

        return gameData;
    }

    public void clearSavedGame() {
        String saveGamePath = getSaveGamePath();

        new File(saveGamePath).delete();
    }
}
