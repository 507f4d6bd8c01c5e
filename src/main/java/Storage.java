/*
 * Stores a list with entry i in record id i + 1, each entry written as a UTF string. Ints go
 * through their decimal strings. Every method opens the named store, creating it if absent, works
 * on it, and closes it again. Failures are swallowed: a count reads as 0, a read as an empty
 * array, and a write simply stops.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One RMS record store holding a list of strings or ints, one record per entry, in order: record
 * i + 1 holds entry i. The store is opened for each call and closed again, so every write is kept
 * at once.
 */
public final class Storage
{
    private String name;
    /**
     * Expected size of one entry in bytes, the starting size of a record's buffer.
     */
    private int entrySize;

    public Storage(String name, int n)
    {
        this.name = name;
        entrySize = n;
    }

    public int getRecordCount()
    {
        try
        {
            // Because the store is created when it is missing, a first run returns 0. A
            // RecordStoreException also returns 0.
            RecordStore rs = RecordStore.openRecordStore(name, true);
            int n = rs.getNumRecords();
            rs.closeRecordStore();
            return n;
        }
        catch(RecordStoreException e)
        {
            return 0;
        }
    }

    /**
     * Records past the list are overwritten or added.
     */
    public void writeStrings(String values[])
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            // A list shorter than the stored one leaves the trailing old records in place, and
            // readStrings still returns them.
            for(int i = 0; i < values.length; i++)
            {
                // entrySize is only the starting capacity; the buffer grows for longer entries.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream(entrySize);
                // writeUTF writes a two-byte length followed by modified UTF-8. A string longer
                // than 65535 encoded bytes throws an IOException, which ends the write with the
                // earlier records already changed.
                new DataOutputStream(bytes).writeUTF(values[i]);
                byte record[] = bytes.toByteArray();
                // Entry i sits at record id i + 1, which relies on ids being handed out from 1
                // upward with no gaps.
                if(i < rs.getNumRecords())
                {
                    rs.setRecord(i + 1, record, 0, record.length);
                }
                else
                {
                    rs.addRecord(record, 0, record.length);
                }
            }
            rs.closeRecordStore();
        }
        catch(IOException e) { }
        catch(RecordStoreException e) { }
    }

    public String[] readStrings()
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            String values[] = new String[rs.getNumRecords()];
            for(int i = 0; i < values.length; i++)
            {
                // readUTF reads back exactly the two-byte length and text that writeStrings
                // stored.
                values[i] = new DataInputStream(new ByteArrayInputStream(rs.getRecord(i + 1))).readUTF();
            }
            rs.closeRecordStore();
            return values;
        }
        catch(IOException e) { }
        catch(RecordStoreException e) { }
        // Any failure, including a record that does not hold UTF data, gives an empty array and
        // never null.
        return new String[0];
    }

    /**
     * Ints are kept as their decimal strings.
     */
    public void writeInts(int values[])
    {
        String strings[] = new String[values.length];
        for(int i = 0; i < values.length; i++)
        {
            // -3 is stored as "-3", so any number that String.valueOf writes, Integer.parseInt
            // reads back.
            strings[i] = String.valueOf(values[i]);
        }
        writeStrings(strings);
    }

    public int[] readInts()
    {
        String strings[] = readStrings();
        int values[] = new int[strings.length];
        for(int i = 0; i < strings.length; i++)
        {
            // A record that is not a decimal int throws NumberFormatException out of readInts.
            values[i] = Integer.parseInt(strings[i]);
        }
        return values;
    }
}
