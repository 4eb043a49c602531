/*
 * Holds one Fixed_height_still object, the step between a Data entry and its URL in the Response
 * nesting.
 */
package co.talrotro.easygifmaker.Model;

public class Images {
    Fixed_height_still fixed_height_still;

    public Fixed_height_still getFixed_height_still() {
        return fixed_height_still;
    }

    public void setFixed_height_still(Fixed_height_still fixed_height_still) {
        this.fixed_height_still = fixed_height_still;
    }
}
