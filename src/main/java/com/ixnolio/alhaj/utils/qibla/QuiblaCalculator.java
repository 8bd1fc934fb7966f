/*
 * Degree-based trigonometry built on a repeated-multiplication power function and a series
 * arctangent, plus wrapping and rounding helpers for angles, hours and fractions. doCalculate
 * combines them into a bearing toward the fixed coordinates. dASin, dACos, dATan2 and dACot all
 * reach their result through dATan, so its accuracy limits theirs.
 */
package com.ixnolio.alhaj.utils.qibla;

public  class QuiblaCalculator {
    /**
     * doCalculate reads these public non-final fields on every call, so assigning them changes its
     * later results.
     */
    public static double MECCA_LATITUDE    =  21.41666;
    public static double MECCA_LONGITUDE   =  39.81666;
    /**
     * RTD equals 180/π and turns dATan's radian sum into degrees; DTR equals π/180 and turns
     * degree arguments into radians for Math.sin, cos and tan.
     */
    public static double RTD=57.29577951308232;
    public static double DTR=0.017453292519943295;

    public static int mod(int a,int b){
        /*
         * Note that in Java, the % operator is the
         * *remainder operator*, not the *modulo operator*.
         *
         * The most common behavior of "modulo" or "modulus"
         * is to get the positive remainder, including when
         * a is negative.
         */
        a = Math.abs(a);
        b = Math.abs(b);
        // With both signs already dropped, the loop subtracts b until a is below b, so mod(-7, 3)
        // runs 7, 4, 1 and returns 1.
        while(a>(b-1)){
            a-=b;
        }
        return a;
    }



    public static double fixAngle(double a){
        // Floor division wraps negatives too: -30 minus 360 times -1 gives 330.
        a = a - 360.0 * (Math.floor(a / 360.0));
        a = a<0 ? a+360 : a;
        return(a);
    }

    public static double fixHours(double a){
        a = a - 24.0 * (Math.floor(a / 24.0));
        a = a<0 ? a+24 : a;
        return (a);
    }

    public static double dSin(double d)
    {
        return (Math.sin(d * DTR));
    }

    public static double dCos(double d)
    {
        return (Math.cos(d * DTR));
    }

    public static double dTan(double d)
    {
        return (Math.tan(d * DTR));
    }

    public static double dASin(double d)
    {
        // Uses asin(d) = 2·atan(d / (1 + sqrt(1 - d²))); at d = 1 this is 2·dATan(1) = 90.
        return (dATan(d / (Math.sqrt(1.0 - power(d, 2)) + 1.0)) * 2.0);
    }

    public static double dACos(double d)
    {
        return (90.0 - dASin(d));
    }

    public static double dATan(double d)
    {
        double result;
        // Below magnitude 1 it sums the Taylor series d - d³/3 + d⁵/5 … up to the 299th power;
        // otherwise it takes ±π/2 minus the same series in 1/d, so dATan(-1) sums to about π/4 and
        // ends near -45 degrees.
        if (Math.abs(d) < 1.0)
        {
            result = d;
            int sign = -1;
            for (int i = 3; i < 300; i += 2)
            {
                result += sign * power(d, i) / i;
                sign *= -1;
            }
        }
        else
        {
            result = 0.0;
            int sign = -1;
            for (int i = 1; i < 300; i += 2)
            {
                result += (sign * 1) / (i * power(d, i));
                sign *= -1;
            }
            result = (d >= 1) ? result + (Math.PI / 2) : result - (Math.PI / 2);
        }
        return (result * RTD);
    }


    public static double dATan2(double y, double x)
    {
        double result = 0.0;
        // Negative x moves the result 180 degrees into the other half-plane, e.g. y = 1, x = -1
        // gives -45 + 180 = 135; x and y both zero return 0.
        if (x > 0)
        {
            result = dATan(y / x);
        }
        else if (x == 0)
        {
            if (y > 0)
            {
                result = 90.0;
            }
            else if (y < 0)
            {
                result = -90.0;
            }
        }
        else if (x < 0)
        {
            if (y >= 0)
            {
                result = dATan(y / x) + 180.0;
            }
            else if (y < 0)
            {
                result = dATan(y / x) - 180.0;
            }
        }
        return (result);
    }

    public static double dACot(double d)
    {
        return (90.0 - dATan(d));
    }

    public static int round(double d)
    {
        // The cast truncates toward zero, so only positive fractions can round up: 2.5 gives 3 but
        // -2.7 gives -2.
        int r = (int)d;
        if ((d - r) >= .5)
            return r + 1;
        else
            return r;
    }

    public static double roundTime(double d)
    {
        // Rounds the fractional hour to whole minutes: 2.995 holds 59.7 minutes, rounded to 60,
        // giving 3.0.
        d = (int)d + round((d - (int)d) * 60.0) / 60.0;
        return (d);
    }

    public static double frac(double val)
    {
        return (val - (int)val);
    }

    public static double power(int a, int b){
        return power(a * 1.0 , b);
    }

    public static double normalize(double x){
        x = x - (int)x;
        // A negative fraction is shifted up by 1, so -1.25 becomes 0.75.
        x = x<0 ? x+1 : x;
        return x;
    }

    public static double power(double a, int b){
        int i ;
        double p = 1;
        // Multiplies or divides by a |b| times; b = 0 returns 1 and power(2, -3) gives 1/8.
        if(b!=0){
            if(b>0){
                for(i =b ; i>0; i--){
                    p*=a;
                }
            }else if(b<0){
                for(i =b ; i<0; i++){
                    p/=a;
                }
            }
        }
        return p;
    }


    public static double doCalculate(double myLat,double myLon){
        double imamLat=MECCA_LATITUDE;
        double dL=myLon-MECCA_LONGITUDE;

        // dACot maps the quotient into 0..180; when dL is 0 the quotient divides by zero, and
        // +Infinity makes dATan about 90, so the angle is about 0.
        double myAngle = dACot((dSin(myLat)*dCos(dL) - dCos(myLat)*dTan(imamLat)) /
                dSin(dL));
        // East of the fixed longitude the result is moved into 180..360.
        if(myLon>MECCA_LONGITUDE ){
            myAngle += 180 ;
        }

        System.out.println("My Angle = "+myAngle);
        return myAngle;
    }

    public static int[] whatIsTheTimeNow() {
        return null;
    }

}
