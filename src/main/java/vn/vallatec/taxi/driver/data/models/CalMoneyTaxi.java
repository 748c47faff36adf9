/*
 * Immutable value holding three precomputed taxi fare amounts, the waiting-time money, a unit
 * price and a total, that are set once in the constructor and then only read.
 */
package vn.vallatec.taxi.driver.data.models;

public class CalMoneyTaxi {

    private final double waitingTimeMoney;
    private final double priceUnit;
    private final double totalMoney;

    public CalMoneyTaxi(double waitingTimeMoney, double priceUnit, double totalMoney){
        this.waitingTimeMoney = waitingTimeMoney;
        this.priceUnit = priceUnit;
        this.totalMoney = totalMoney;
    }

    @Override
    public String toString() {
        // Prints only the unit price and total; the waiting-time amount is not included.
        return '{'+
                "priceUnit=" + priceUnit +
                ", totalMoney=" + totalMoney +
                '}';
    }


    public double getPriceUnit() {
        return priceUnit;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getWaitingTimeMoney() {
        return waitingTimeMoney;
    }
}
