/*
 * Stores one game at a time by Java-serializing a GameData object to a fixed file on external
 * storage, reading it back, and deleting it. The folder and file paths are rebuilt from the
 * context's package name on each call, so saveGame, loadGame and clearSavedGame all address the
 * same file. Reading resolves only the classes listed for a saved game, and any other class makes
 * loadGame return null.
 */
package com.zalvolia.bubbleshooter.save;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SaveGameManager {

    private static final String SAVE_GAME_FILE = "savegame2.dat";

    /** The classes a saved GameData is made of; the save file is read with no others. */
    private static final List<String> SAVED_GAME_CLASSES = Arrays.asList(GameData.class.getName(),
            HashMap.class.getName(), Integer.class.getName(), Double.class.getName(),
            Boolean.class.getName(), Number.class.getName(), int[].class.getName());

    private Context context;

    public SaveGameManager(Context context) {
        this.context = context;
    }

    public void saveGame(GameData gameData) throws IOException {
        final File saveGameFolder = new File(getSaveGameFolder());
        // Creates any missing parent folders, since the FileOutputStream below cannot create them
        // itself.
        saveGameFolder.mkdirs();

        final String saveGamePath = getSaveGamePath();

        // Stays true unless writeObject and close both succeed, so any exception leaves the stream
        // closed and the file deleted before it propagates to the caller.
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

        // Gives external storage, then the package name, then files, which getSaveGamePath extends
        // with the file name.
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
        // Throws FileNotFoundException when no game has been saved, before there is anything to
        // clean up.
        FileInputStream fis = new FileInputStream(saveGamePath);

        try {
            ObjectInputStream ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // The file lies on shared storage, so a class that no saved game holds is
                    // refused before any of it is built.
                    if (!SAVED_GAME_CLASSES.contains(desc.getName())) {
                        // Turns a class outside the list into the null result below rather than an
                        // IOException.
                        throw new ClassNotFoundException(desc.getName());
                    }
                    return super.resolveClass(desc);
                }
            };
            try {
                gameData = (GameData) ois.readObject();
            } catch (ClassNotFoundException e) {
                // Returning here still runs both finally blocks, and failed is still true, so the
                // file stream is closed as well.
                return null;
            } finally {
                try {
                    ois.close();
                } catch (Exception e) {
                    // Ignore
                }
            }

            // Reached only once ois has been closed, which also closes fis, so the outer block
            // skips closing it.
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

        // The result of delete is ignored, so calling this with no saved game does nothing.
        new File(saveGamePath).delete();
    }
}
