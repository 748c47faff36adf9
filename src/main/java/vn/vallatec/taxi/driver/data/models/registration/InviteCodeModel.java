package vn.vallatec.taxi.driver.data.models.registration;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Registration model whose fields no present caller reads.
 */
public class InviteCodeModel extends BaseModel {
}
