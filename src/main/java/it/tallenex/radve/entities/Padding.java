/*
 * Holds four independent padding values for left, top, right and bottom; both constructors and
 * setPadding set all four to one value, while the per-side setters change just one.
 */
package it.tallenex.radve.entities;

public class Padding {

    private float _pBottom;

    private float _pLeft;

    private float _pRight;

    private float _pTop;

    public Padding() {

        init(0);
    }

    private void init(float p) {

        _pLeft = p;
        _pTop = p;
        _pRight = p;
        _pBottom = p;
    }

    public Padding(float p) {

        init(p);
    }

    public void setPaddingLeft(float value) {
        _pLeft = value;
    }

    public float getPaddingLeft() {
        return _pLeft;
    }

    public void setPaddingTop(float value) {
        _pTop = value;
    }

    public float getPaddingTop() {
        return _pTop;
    }

    public void setPaddingRight(float value) {
        _pRight = value;
    }

    public float getPaddingRight() {
        return _pRight;
    }

    public void setPaddingBottom(float value) {
        _pBottom = value;
    }

    public float getPaddingBottom() {
        return _pBottom;
    }

    /**
     * Overwrites any per-side values set earlier.
     */
    public void setPadding(float value) {

        init(value);
    }

}
