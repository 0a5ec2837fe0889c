/*
 * Button subclass that calls canDrag(true) and isStatic(false) when built, and also holds a
 * description string and a slot number.
 */
package it.tallenex.radve.objects;

import it.tallenex.radve.entities.Button;

public class Item extends Button {

    private String  _description;
    /**
     * Stays -1 until setSlotNumber is called.
     */
    private int _slotNumber = -1;

    public Item(float x, float y, float width, float height, String trNormal, String trPressed) {
        super(x, y, width, height, trNormal, trPressed);

        this.canDrag(true);
        this.isStatic(false);    
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getDescrpition() 
    {
        return _description;
    }
    
    public int getSlotNumber()
    {
        return _slotNumber;
    }
    
    public void setSlotNumber(int slotnumber)
    {
        _slotNumber = slotnumber;
    }
}
