/*
 * Holds a list of AssistCelebrity entries under the field list.
 */
package com.drarevel.rest.model.actor;

import java.util.List;

public class AssistIdolsList {

    public List<AssistCelebrity> list;

}
