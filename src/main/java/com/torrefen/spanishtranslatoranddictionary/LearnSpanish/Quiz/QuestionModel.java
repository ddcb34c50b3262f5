/*
 * Holds the quiz bank as three parallel public arrays indexed by the same question number: the
 * English prompt, four Spanish choices, and the Spanish text that counts as correct. The getters
 * read one slot by index and add no bounds checks of their own, so an index outside the arrays
 * throws ArrayIndexOutOfBoundsException. The quiz activity takes its length from Question and
 * judges an answer by String.equals between a button's text and correctAnswer. Each answer entry
 * must therefore equal one of its row's choices character for character.
 */
package com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz;

/**
 * Plain holder with no methods that change it; the activity creates one instance as a field
 * initializer, and each recreate builds another.
 */
public class QuestionModel {

    /**
     * English prompts; the activity shows Question[num] after its running number, and this array's
     * length is the quiz length and the progress bar's maximum.
     */
    public String Question[]={"Hello / Hi",
            "Good morning",
            "I'm not well, thanks",
            "What's your name?",
            "How old are you?",
            "I'm (30) years old",
            "It's alright (I'm ok)",
            "Could you write how to say that for me?",
            "Excuse me",
            "After",
            "to study",
            "Does this bus stop at ...?",
            "Meat",
            "Sweet",
            "Honey",
            "Can I use your telephone?",
            "May I use your phone?",
            "I apologise",
            "Thief!",
            "Stop!",
            "Ability",
            "Affordable",
            "Bribe",
    "Capability",
    "Capacity",
    "Comparison",
    "Dog",
    "Dogmatically",
    "Fabrics",
    "Fabulous",
    "Emigrate",
    "Ethogram",
    "Grab",
    "Graduated",
    "Grant",
    "Hymnography",
    "Intergrade",
    "Kilogram",
    "Logographic",
    "Paragraph",
    "Undeclared",
    "Underflow",
    "Zymurgy",
    "Zoology",
    "Zip",
    "Yummy",
    "what is your name?",
    "what is your profession?",
    "I am Programmer",
    "pride"};

    /**
     * Row i holds the four labels for Question[i] in button order, with column 0 going to btn_one
     * through column 3 to btn_four. Every row needs four entries, since getchoice4 reads index 3.
     */
    public String choices[][]={
            {"Hola","Buenas tardes","Buenas noches","Todo bien"},
            {"Mal","Buenos días","Genial","gracias"},
            {"Hasta pronto","hasta luego","¿Cómo te llamas?","No estoy bien, gracias"},
            {"¿Cómo te llamas?","Tengo (30) años","¿El autobús para en…?","Bien, gracias"},
            {"¿Cuántos años tienes?","Gusto de conocerte","¿Hablas inglés?","Sí"},
            {"Tengo (30) años","Stop Here","Diversion Route","Go route"},
            {"Genial","Estoy bien","¿Cuántos años tienes?","¿Quién?"},
            {"¿Puedes escribir cómo se dice?","¿Qué?","¿Hay?","¿Te gusta vivir aquí?"},
            {"Cuidate / Cuidaos","Perdón","Take Right","¿Te gusta vivir aquí?"},
            {"Después","No tengo que ir sino hasta mañana","¿Te gusta vivir aquí?","Hasta"},
            {"¿El autobús para en…?","¿Te gusta vivir aquí?","por estudios","gracias"},
            {"¿El autobús para en…?","tienes","¿Cuántos ","tengo"},
            {"Pescado","Carne","Salchichas","gracias"},
            {"Salado","Dulce","Tengo hambre","Delicioso"},
            {"La cuenta, por favor","Me gustaría sin...","Miel","¿Está incluida la comisión?"},
            {"¿Puedo utilizar el teléfono?","Me han robado el teléfono","robado","Delicioso"},
            {"gracias","¿Te gusta vivir aquí?","¿Puedo usar tu teléfono?","Salchichas"},
            {"¡Discúlpeme!","Lo siento","Dentista","Médico"},
            {"Dulce","Tengo un seguro de viaje","¡Ladrón!","Cuidaos"},
            {"Yo no fui","Yo no he sido ","¡Alto!","fabuloso"},
            {"Afectividad","Direccionabilidad","Asma","capacidad"},
            {"repoblación forestal","asequible","Asma","narciso"},
            {"soborno","Sobornos","Desnudo","soborno"},
            {"Capacitador","Capacitando","Ampliamente","capacidad"},
            {"capacidad","vestido","Asma","Condensadores"},
            {"abandonar","comparación","Asma","Comparaciones"},
            {"perro","Perro","Arándanos","Carretas de perro"},
            {"Yo no fui","dogmáticamente","Dogmáticos","No dogmático"},
            {"Inefabilidad","fabulosamente","Tejidos","Fabulistas"},
            {"Prefabricado","Inefabilidad","fabuloso","Inefabilidad"},
            {"Emigrantes","emigrar","Emigrado","Electromiografía"},
            {"etograma","etnográfico","etnógrafo","etnóafo"},
            {"agarrar","Agarró","Desnudo","soborno"},
            {"Capacitador","Capacitando","graduado","capacidad"},
            {"Conceder","Otorgantes","granular","Condensadores"},
            {"Himnografía","iconografos","Iconográfico","Comparaciones"},
            {"Intermedio","Isótopo","Arándanos","Carretas de perro"},
            {"kilogramo","dogmáticamente","Dogmáticos","No dogmático"},
            {"Inefabilidad","Logográfico","Tejidos","Fabulistas"},
            {"párrafo","pantógrafos","Pantelegrafía","párrafo"},
            {"No declarado","Underflow traducción espanol","puro","Electromiografía"},
            {"puro","Underflow traducción espanol","etograma","No declarado"},
            {"etograma","etnográfico","Zimuría","etnóafo"},
            {"cuidadores","Agarró","Zoologías","zoología"},
            {"cremallera","Cremalleras","enérgico","capacidad"},
            {"yuppie","yurta","granular","sabroso"},
            {"cuál es tu nombre?","¿Cual es su apodo?","¿Cuál es el nombre de tu padre??","¿Cuál edad?"},
            {"¿A te dedicas?","¿A qué te dedicas?","Arándanos","Carretas de perro"},
            {"Soy programador","Soy doctora","Soy profesora","Soy abogada"},
            {"párrafo","pantógrafos","Pantelegrafía","orgullo"}};

    /**
     * correctAnswer[i] is compared with equals against the pressed label for question i, so case,
     * accents and spacing must match the choice text exactly; for example, the entry for "Good
     * morning" is "Buenos días", which equals column 1 of its row.
     */
    public String correctAnswer[]={"Hola",
            "Buenos días",
            "No estoy bien, gracias",
            "¿Cómo te llamas?",
            "¿Cuántos años tienes?",
            "Tengo (30) años",
            "Estoy bien",
            "¿Puedes escribir cómo se dice?",
            "Perdón",
            "Después",
            "por estudios",
            "¿El autobús para en…?",
            "Carne",
            "Dulce",
            "Miel",
            "¿Puedo utilizar el teléfono?",
            "¿Puedo usar tu teléfono?",
            "¡Discúlpeme!",
            "¡Ladrón!",
            "¡Alto!",
            "capacidad",
            "asequible",
            "soborno",
            "capacidad",
            "capacidad",
            "comparación",
            "perro",
            "dogmáticamente",
            "Tejidos",
            "fabuloso",
            "emigrar",
            "etograma",
            "agarrar",
            "graduado",
            "Conceder",
            "Himnografía",
            "Intermedio",
            "kilogramo",
            "Logográfico",
            "párrafo",
            "No declarado",
            "Underflow traducción espanol",
            "Zimuría",
            "zoología",
            "cremallera",
            "sabroso",
            "cuál es tu nombre?",
            "¿A qué te dedicas?",
            "Soy programador",
            "orgullo"};

    /**
     * Returns the prompt at index; the activity passes only values from
     * random.nextInt(questionLength), which stay within 0 to Question.length - 1.
     */
    public String getQuestion(int index)
    {

        return Question[index];
    }

    /**
     * Each getchoiceN reads column N-1 of the row for index, so the four getters together fill the
     * buttons left to right.
     */
    public String getchoice1(int index) {
        return choices[index][0];
    }

    public String getchoice2(int index) {
        return choices[index][1];
    }

    public String getchoice3(int index) {
        return choices[index][2];
    }

    public String getchoice4(int index) {
        return choices[index][3];
    }

    /**
     * Returns the text that counts as correct for index. The arrays are parallel, so adding a
     * question means adding one entry to each of the three arrays at the same position, or these
     * lookups fall out of step.
     */
    public String getCorrectAnswer(int index) {
        return correctAnswer[index];
    }
}
