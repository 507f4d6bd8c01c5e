import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One RMS record store holding a list of strings or ints, one record per entry, in order. The
 * store is opened for each call and closed again, so every write is kept at once.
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

    public void writeStrings(String values[])
    {
        byte records[][] = new byte[values.length][];
        try
        {
            for(int i = 0; i < values.length; i++)
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream(entrySize);
                new DataOutputStream(bytes).writeUTF(values[i]);
                records[i] = bytes.toByteArray();
            }
        }
        catch(IOException e) { }
        write(records);
    }

    public void writeInts(int values[])
    {
        byte records[][] = new byte[values.length][];
        try
        {
            for(int i = 0; i < values.length; i++)
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream(entrySize);
                new DataOutputStream(bytes).writeInt(values[i]);
                records[i] = bytes.toByteArray();
            }
        }
        catch(IOException e) { }
        write(records);
    }

    public String[] readStrings()
    {
        byte records[][] = read();
        String values[] = new String[records.length];
        try
        {
            for(int i = 0; i < records.length; i++)
            {
                values[i] = new DataInputStream(new ByteArrayInputStream(records[i])).readUTF();
            }
        }
        catch(IOException e) { }
        return values;
    }

    public int[] readInts()
    {
        byte records[][] = read();
        int values[] = new int[records.length];
        try
        {
            for(int i = 0; i < records.length; i++)
            {
                values[i] = new DataInputStream(new ByteArrayInputStream(records[i])).readInt();
            }
        }
        catch(IOException e) { }
        return values;
    }

    /**
     * Record i + 1 holds entry i; records past the list are overwritten or added.
     */
    private void write(byte records[][])
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            for(int i = 0; i < records.length; i++)
            {
                if(i < rs.getNumRecords())
                {
                    rs.setRecord(i + 1, records[i], 0, records[i].length);
                }
                else
                {
                    rs.addRecord(records[i], 0, records[i].length);
                }
            }
            rs.closeRecordStore();
        }
        catch(RecordStoreException e) { }
    }

    private byte[][] read()
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            byte records[][] = new byte[rs.getNumRecords()][];
            for(int i = 0; i < records.length; i++)
            {
                records[i] = rs.getRecord(i + 1);
            }
            rs.closeRecordStore();
            return records;
        }
        catch(RecordStoreException e)
        {
            return new byte[0][];
        }
    }
}
