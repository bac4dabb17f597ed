/*
 * A single-method callback that takes a target, the loaded files, the current file and the
 * collected IOExceptions.
 */
package app.delegation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface FileBatchTask {
    Object[] run(Object target, ArrayList<File> loadedFiles,
                 File currentLoaded, ArrayList<IOException> exceptions);
}
