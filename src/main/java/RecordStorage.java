import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The game's one record store, created when missing. Record 1 holds the saved language id. Every
 * close pairs with an open, and only the last close closes the store, as MIDP counts opens.
 */
public final class RecordStorage {

    private static RecordStorage instance;

    public static RecordStorage getInstance() {
        if (instance == null) instance = new RecordStorage();
        return instance;
    }

    private RecordStore store;
    /** Opens not closed yet; counted here since not every host's store counts them. */
    private int opens = 0;

    public void open() {
        try {
            if (opens++ == 0) store = RecordStore.openRecordStore("love", true);
        } catch (RecordStoreException e) {
            showError(e);
        }
    }

    public void close() {
        try {
            if (--opens == 0) store.closeRecordStore();
        } catch (RecordStoreException e) {
            showError(e);
        }
    }

    public int getRecordCount() throws RecordStoreException {
        return store.getNumRecords();
    }

    public byte[] getRecord(int id) throws RecordStoreException {
        return store.getRecord(id);
    }

    /**
     * Adds the record when the store is empty, else sets record id.
     */
    public void setRecord(int id, byte[] data) throws RecordStoreException {
        if (store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
        } else {
            store.setRecord(id, data, 0, data.length);
        }
    }

    private void showError(Exception e) {
        DbErrorAlert.getInstance().setString(e + "");
        loveMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
    }
}
